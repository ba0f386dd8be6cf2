/*
 * Declares an XmlBeans simple type derived from XmlAnySimpleType, and a factory for creating and
 * parsing its values. Besides the usual factory, it exposes its value as a plain Java object and
 * reports the schema type of the value actually held. At interface initialization, the Factory
 * field resolves the schema type from the shared type system, and type stores it. The nested
 * Factory class routes newValue through that type and routes newInstance and parse through the
 * shared type system, casting each result to this interface.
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
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STTextSpacingPercentOrPercentString extends XmlAnySimpleType {
    /**
     * The key string must name a type present in the shared type system; the constant below is
     * read from whatever this lookup resolves.
     */
    SimpleTypeFactory<STTextSpacingPercentOrPercentString> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem, "sttextspacingpercentorpercentstringd0e5type");
    /**
     * Depends on the Factory field above being assigned first, which holds because interface
     * fields initialize in textual order.
     */
    SchemaType type = Factory.getType();

    /**
     * Returns the held value as an Object instead of a typed accessor, so callers inspect its
     * runtime class to tell which form was parsed.
     */
    Object getObjectValue();

    /**
     * Sets the value from any Java object; the declared parameter type places no restriction on
     * the object passed.
     */
    void setObjectValue(java.lang.Object obj);

    /**
     * Pair with getObjectValue to learn which schema type the current value matches, which can
     * differ from the declared constant type.
     */
    SchemaType instanceType();

    final class Factory {
        /**
         * Synchronized on the nested Factory class; each call returns the same static type system,
         * which all factory methods share.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Converts the object through the schema type, not the loader; if the produced value is
         * not of this interface, the cast throws ClassCastException.
         */
        public static STTextSpacingPercentOrPercentString newValue(java.lang.Object obj) {
            return (STTextSpacingPercentOrPercentString) type.newValue(obj);
        }

        /**
         * Hands null to the loader as options; the following overload forwards caller-supplied
         * options.
         */
        public static STTextSpacingPercentOrPercentString newInstance() {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().newInstance(type, null);
        }

        public static STTextSpacingPercentOrPercentString newInstance(XmlOptions options) {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().newInstance(type, options);
        }

        /**
         * In each parse pair, the first form passes null options and the second forwards the
         * caller's; XmlException is declared for parse errors.
         */
        public static STTextSpacingPercentOrPercentString parse(String xmlAsString) throws XmlException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(String xmlAsString,
                                                                XmlOptions options) throws XmlException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * File, URL, stream and reader sources add IOException, since reading them can fail before
         * parsing starts.
         */
        public static STTextSpacingPercentOrPercentString parse(File file) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(file, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(File file,
                                                                XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(file, type, options);
        }

        public static STTextSpacingPercentOrPercentString parse(URL u) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(u, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(URL u,
                                                                XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(u, type, options);
        }

        public static STTextSpacingPercentOrPercentString parse(InputStream is) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(is, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(InputStream is,
                                                                XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(is, type, options);
        }

        public static STTextSpacingPercentOrPercentString parse(Reader r) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(r, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(Reader r,
                                                                XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(r, type, options);
        }

        /**
         * Stream-reader and DOM node sources declare only XmlException.
         */
        public static STTextSpacingPercentOrPercentString parse(XMLStreamReader sr) throws XmlException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(sr, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(XMLStreamReader sr,
                                                                XmlOptions options) throws XmlException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(sr, type, options);
        }

        public static STTextSpacingPercentOrPercentString parse(Node node) throws XmlException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(node, type, null);
        }

        public static STTextSpacingPercentOrPercentString parse(Node node,
                                                                XmlOptions options) throws XmlException {
            return (STTextSpacingPercentOrPercentString) getTypeLoader().parse(node, type, options);
        }

        /**
         * Private, so the class is never instantiated and only its static methods are reachable.
         */
        private Factory() {
        } // No instance
    }
}
