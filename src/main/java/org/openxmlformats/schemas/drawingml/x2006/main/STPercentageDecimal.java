/*
 * Binds a schema simple type built on XmlInt to a Java interface so XMLBeans can create, convert
 * and parse its values. The Factory field finds the type by name in the shared TypeSystemHolder
 * type system, and type caches the SchemaType it returns. Each method of the nested Factory class
 * passes that cached type, with the caller's input and options, to the type system or to the type
 * itself, then casts the result to this interface.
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

public interface STPercentageDecimal extends XmlInt {
    /**
     * Interface fields are implicitly public static final, so this one helper is shared by all
     * users; the string is the name under which the type system stores this type.
     */
    SimpleTypeFactory<STPercentageDecimal> Factory =
            new SimpleTypeFactory<>(
                    TypeSystemHolder.typeSystem,
                    "stpercentagedecimalcb78type");

    /**
     * In an expression the simple name Factory refers to the field above, not the nested class,
     * because Java prefers a variable to a type of the same name. This line must stay after that
     * field, as its initializer reads it.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Converts obj through the cached SchemaType rather than the type loader; a result that
         * does not implement this interface fails the cast with ClassCastException.
         */
        public static STPercentageDecimal newValue(Object obj) {
            return (STPercentageDecimal) type.newValue(obj);
        }

        public static STPercentageDecimal newInstance() {
            return (STPercentageDecimal) getTypeLoader().newInstance(type, null);
        }

        public static STPercentageDecimal newInstance(XmlOptions options) {
            return (STPercentageDecimal) getTypeLoader().newInstance(type, options);
        }

        /**
         * Parse overloads come in pairs: the short form passes null for options, and the long form
         * forwards the caller's options unchanged.
         */
        public static STPercentageDecimal parse(String xmlAsString) throws XmlException {
            return (STPercentageDecimal) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STPercentageDecimal parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPercentageDecimal) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STPercentageDecimal parse(File file) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(file, type, null);
        }

        public static STPercentageDecimal parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(file, type, options);
        }

        public static STPercentageDecimal parse(URL u) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(u, type, null);
        }

        public static STPercentageDecimal parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(u, type, options);
        }

        /**
         * Stream, file, URL and reader sources may also throw IOException.
         */
        public static STPercentageDecimal parse(InputStream is) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(is, type, null);
        }

        public static STPercentageDecimal parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(is, type, options);
        }

        public static STPercentageDecimal parse(Reader r) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(r, type, null);
        }

        public static STPercentageDecimal parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPercentageDecimal) getTypeLoader().parse(r, type, options);
        }

        public static STPercentageDecimal parse(XMLStreamReader sr) throws XmlException {
            return (STPercentageDecimal) getTypeLoader().parse(sr, type, null);
        }

        public static STPercentageDecimal parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPercentageDecimal) getTypeLoader().parse(sr, type, options);
        }

        /**
         * A DOM Node source, like the stream reader form, declares only XmlException.
         */
        public static STPercentageDecimal parse(Node node) throws XmlException {
            return (STPercentageDecimal) getTypeLoader().parse(node, type, null);
        }

        public static STPercentageDecimal parse(Node node, XmlOptions options) throws XmlException {
            return (STPercentageDecimal) getTypeLoader().parse(node, type, options);
        }

        private Factory() {
        } // No instance
    }
}
