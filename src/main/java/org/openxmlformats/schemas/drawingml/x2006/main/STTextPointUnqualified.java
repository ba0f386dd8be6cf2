/*
 * Defines an integer-valued XmlBeans simple type and a static factory that creates or parses
 * values of it. When the interface initializes, the Factory field looks up the schema type in the
 * shared type system by its key, and the constant type is read from that field. Each method of the
 * nested Factory class passes that type either to the type itself or to the shared type system,
 * then casts the result back to this interface.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STTextPointUnqualified extends XmlInt {
    /**
     * Inside the interface body, the simple name Factory on the next line resolves to this field
     * and not to the nested class, because Java prefers a variable over a type when both match.
     */
    SimpleTypeFactory<STTextPointUnqualified> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem, "sttextpointunqualifiedc6ebtype");
    /**
     * Must stay after the Factory field, because interface constants initialize in textual order
     * and this one reads that field.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Each call takes the lock of the nested Factory class and returns the same static type
         * system, so every parse and newInstance call below shares one loader.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Builds the value through the schema type directly instead of through the loader; the
         * cast throws ClassCastException if the object produced is not of this type.
         */
        public static STTextPointUnqualified newValue(Object obj) {
            return (STTextPointUnqualified) type.newValue(obj);
        }

        /**
         * Passes null as the options argument; the next overload makes the same call with the
         * caller's options.
         */
        public static STTextPointUnqualified newInstance() {
            return (STTextPointUnqualified) getTypeLoader().newInstance(type, null);
        }

        public static STTextPointUnqualified newInstance(XmlOptions options) {
            return (STTextPointUnqualified) getTypeLoader().newInstance(type, options);
        }

        /**
         * Each parse overload follows one pattern: the single-argument form passes null options,
         * the two-argument form forwards the caller's options, and parse errors are declared as
         * XmlException.
         */
        public static STTextPointUnqualified parse(String xmlAsString) throws XmlException {
            return (STTextPointUnqualified) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTextPointUnqualified parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STTextPointUnqualified) getTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Sources that must be read, such as files, URLs, streams and readers, also declare
         * IOException.
         */
        public static STTextPointUnqualified parse(File file) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(file, type, null);
        }

        public static STTextPointUnqualified parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(file, type, options);
        }

        public static STTextPointUnqualified parse(URL u) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(u, type, null);
        }

        public static STTextPointUnqualified parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(u, type, options);
        }

        public static STTextPointUnqualified parse(InputStream is) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(is, type, null);
        }

        public static STTextPointUnqualified parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(is, type, options);
        }

        public static STTextPointUnqualified parse(Reader r) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(r, type, null);
        }

        public static STTextPointUnqualified parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STTextPointUnqualified) getTypeLoader().parse(r, type, options);
        }

        /**
         * Stream-reader and DOM node sources declare only XmlException.
         */
        public static STTextPointUnqualified parse(XMLStreamReader sr) throws XmlException {
            return (STTextPointUnqualified) getTypeLoader().parse(sr, type, null);
        }

        public static STTextPointUnqualified parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STTextPointUnqualified) getTypeLoader().parse(sr, type, options);
        }

        public static STTextPointUnqualified parse(Node node) throws XmlException {
            return (STTextPointUnqualified) getTypeLoader().parse(node, type, null);
        }

        public static STTextPointUnqualified parse(Node node, XmlOptions options) throws XmlException {
            return (STTextPointUnqualified) getTypeLoader().parse(node, type, options);
        }

        /**
         * Private so the class is never instantiated; it only groups static methods.
         */
        private Factory() {
        } // No instance
    }
}
