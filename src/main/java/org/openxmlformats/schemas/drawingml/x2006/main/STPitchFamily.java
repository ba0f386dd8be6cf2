/*
 * Gives a byte-valued schema simple type, derived from XmlByte, a typed Java face for XMLBeans. At
 * interface initialization the Factory field resolves the SchemaType by name from
 * TypeSystemHolder's type system, and type keeps it. The nested Factory class then routes every
 * creation and parse request through that one SchemaType, so each request names this schema type,
 * and casts the result to STPitchFamily.
 */
package org.openxmlformats.schemas.drawingml.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STPitchFamily extends XmlByte {
    /**
     * Static and shared, built once when the interface is first initialized; the string is the
     * lookup key in the type system.
     */
    SimpleTypeFactory<STPitchFamily> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem, "stpitchfamily7765type");

    /**
     * Reads the field declared just above, which Java selects over the nested class of the same
     * name; moving this line above that field would be an illegal forward reference.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Synchronized on the nested class, yet it only returns the shared type system; every
         * helper except newValue fetches its loader here.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        public static STPitchFamily newValue(Object obj) {
            return (STPitchFamily) type.newValue(obj);
        }

        /**
         * Makes an empty instance, passing null for options.
         */
        public static STPitchFamily newInstance() {
            return (STPitchFamily) getTypeLoader().newInstance(type, null);
        }

        public static STPitchFamily newInstance(XmlOptions options) {
            return (STPitchFamily) getTypeLoader().newInstance(type, options);
        }

        public static STPitchFamily parse(String xmlAsString) throws XmlException {
            return (STPitchFamily) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STPitchFamily parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPitchFamily) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STPitchFamily parse(File file) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(file, type, null);
        }

        public static STPitchFamily parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(file, type, options);
        }

        public static STPitchFamily parse(URL u) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(u, type, null);
        }

        public static STPitchFamily parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(u, type, options);
        }

        /**
         * Only the source kind differs between overloads; the InputStream forms add IOException to
         * the declared exceptions.
         */
        public static STPitchFamily parse(InputStream is) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(is, type, null);
        }

        public static STPitchFamily parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(is, type, options);
        }

        public static STPitchFamily parse(Reader r) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(r, type, null);
        }

        public static STPitchFamily parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPitchFamily) getTypeLoader().parse(r, type, options);
        }

        public static STPitchFamily parse(XMLStreamReader sr) throws XmlException {
            return (STPitchFamily) getTypeLoader().parse(sr, type, null);
        }

        public static STPitchFamily parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPitchFamily) getTypeLoader().parse(sr, type, options);
        }

        public static STPitchFamily parse(Node node) throws XmlException {
            return (STPitchFamily) getTypeLoader().parse(node, type, null);
        }

        /**
         * Options given here are forwarded unchanged to the type system parse call.
         */
        public static STPitchFamily parse(Node node, XmlOptions options) throws XmlException {
            return (STPitchFamily) getTypeLoader().parse(node, type, options);
        }

        /**
         * Private and empty, so this static-only holder cannot be instantiated from outside.
         */
        private Factory() {
        } // No instance
    }
}
