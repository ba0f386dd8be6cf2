/*
 * Declares an integer-valued XmlBeans simple type and a static factory for it. When the interface
 * initializes, the SimpleTypeFactory field looks up the schema type in the shared type system, and
 * the constant type keeps it. Each method in the nested Factory class works from that constant:
 * newValue goes through the type, while newInstance and parse go through the shared type system.
 * Each method then casts the result back to STTextSpacingPoint.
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

public interface STTextSpacingPoint extends XmlInt {
    /**
     * In the next initializer, the name Factory resolves to this field rather than to the nested
     * class, since Java gives a variable priority over a type of the same name.
     */
    SimpleTypeFactory<STTextSpacingPoint> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem, "sttextspacingpointdd05type");
    /**
     * Must follow the field it reads, because interface constants initialize in declaration order.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Each call locks the nested Factory class and returns the same static type system
         * instance.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Uses the schema type itself rather than the loader; the cast throws ClassCastException
         * if the produced value is not of this type.
         */
        public static STTextSpacingPoint newValue(java.lang.Object obj) {
            return (STTextSpacingPoint) type.newValue(obj);
        }

        /**
         * Calls the loader with null options; the next overload passes the caller's options
         * through.
         */
        public static STTextSpacingPoint newInstance() {
            return (STTextSpacingPoint) getTypeLoader().newInstance(type, null);
        }

        public static STTextSpacingPoint newInstance(XmlOptions options) {
            return (STTextSpacingPoint) getTypeLoader().newInstance(type, options);
        }

        /**
         * Each parse overload without options passes null, and each one with options forwards it;
         * all of them declare XmlException for parse errors.
         */
        public static STTextSpacingPoint parse(String xmlAsString) throws XmlException {
            return (STTextSpacingPoint) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTextSpacingPoint parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STTextSpacingPoint) getTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Sources that must be read, here files, URLs, streams and readers, also declare
         * IOException.
         */
        public static STTextSpacingPoint parse(File file) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(file, type, null);
        }

        public static STTextSpacingPoint parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(file, type, options);
        }

        public static STTextSpacingPoint parse(URL u) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(u, type, null);
        }

        public static STTextSpacingPoint parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(u, type, options);
        }

        public static STTextSpacingPoint parse(InputStream is) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(is, type, null);
        }

        public static STTextSpacingPoint parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(is, type, options);
        }

        public static STTextSpacingPoint parse(Reader r) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(r, type, null);
        }

        public static STTextSpacingPoint parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPoint) getTypeLoader().parse(r, type, options);
        }

        /**
         * The XMLStreamReader and Node forms declare only XmlException.
         */
        public static STTextSpacingPoint parse(XMLStreamReader sr) throws XmlException {
            return (STTextSpacingPoint) getTypeLoader().parse(sr, type, null);
        }

        public static STTextSpacingPoint parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STTextSpacingPoint) getTypeLoader().parse(sr, type, options);
        }

        public static STTextSpacingPoint parse(Node node) throws XmlException {
            return (STTextSpacingPoint) getTypeLoader().parse(node, type, null);
        }

        public static STTextSpacingPoint parse(Node node, XmlOptions options) throws XmlException {
            return (STTextSpacingPoint) getTypeLoader().parse(node, type, options);
        }

        /**
         * The private constructor keeps the class from being instantiated, leaving only its static
         * methods.
         */
        private Factory() {
        } // No instance
    }
}
