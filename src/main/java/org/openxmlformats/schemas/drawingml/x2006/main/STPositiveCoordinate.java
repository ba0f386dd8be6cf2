/*
 * Exposes a long-valued schema simple type, built on XmlLong, as a Java interface with XMLBeans
 * factory helpers. Two interface constants are set in order: the Factory field locates the type by
 * name in the shared TypeSystemHolder type system, then type caches the SchemaType it yields. The
 * nested Factory class turns objects, empty requests and XML from strings, files, URLs, streams,
 * readers, stream readers or DOM nodes into STPositiveCoordinate values by handing type to the
 * type system and casting the result.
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
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STPositiveCoordinate extends XmlLong {
    /**
     * Holds the name lookup for this type; as an interface field it is public, static and final
     * without saying so.
     */
    SimpleTypeFactory<STPositiveCoordinate> Factory =
            new SimpleTypeFactory<>(
                    TypeSystemHolder.typeSystem,
                    "stpositivecoordinatecbfctype");

    /**
     * Evaluated once, during interface initialization; Factory here means the field, since a
     * variable hides a nested type of the same name in expressions.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Every loader-based helper below calls this; the lock guards only a single field read.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Asks type itself to convert obj, bypassing the loader; the cast fails with
         * ClassCastException if the returned object does not implement this interface.
         */
        public static STPositiveCoordinate newValue(Object obj) {
            return (STPositiveCoordinate) type.newValue(obj);
        }

        public static STPositiveCoordinate newInstance() {
            return (STPositiveCoordinate) getTypeLoader().newInstance(type, null);
        }

        public static STPositiveCoordinate newInstance(XmlOptions options) {
            return (STPositiveCoordinate) getTypeLoader().newInstance(type, options);
        }

        /**
         * Parses an XML string against type with null passed for options; the next overload exists
         * to supply options instead.
         */
        public static STPositiveCoordinate parse(String xmlAsString) throws XmlException {
            return (STPositiveCoordinate) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STPositiveCoordinate parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPositiveCoordinate) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STPositiveCoordinate parse(File file) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(file, type, null);
        }

        public static STPositiveCoordinate parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(file, type, options);
        }

        public static STPositiveCoordinate parse(URL u) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(u, type, null);
        }

        public static STPositiveCoordinate parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(u, type, options);
        }

        /**
         * Declares IOException as well as XmlException, as do the file, URL and reader forms.
         */
        public static STPositiveCoordinate parse(InputStream is) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(is, type, null);
        }

        public static STPositiveCoordinate parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(is, type, options);
        }

        public static STPositiveCoordinate parse(Reader r) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(r, type, null);
        }

        public static STPositiveCoordinate parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate) getTypeLoader().parse(r, type, options);
        }

        /**
         * The stream-reader and Node forms declare only XmlException.
         */
        public static STPositiveCoordinate parse(XMLStreamReader sr) throws XmlException {
            return (STPositiveCoordinate) getTypeLoader().parse(sr, type, null);
        }

        public static STPositiveCoordinate parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPositiveCoordinate) getTypeLoader().parse(sr, type, options);
        }

        public static STPositiveCoordinate parse(Node node) throws XmlException {
            return (STPositiveCoordinate) getTypeLoader().parse(node, type, null);
        }

        public static STPositiveCoordinate parse(Node node, XmlOptions options) throws XmlException {
            return (STPositiveCoordinate) getTypeLoader().parse(node, type, options);
        }

        private Factory() {
        } // No instance
    }
}
