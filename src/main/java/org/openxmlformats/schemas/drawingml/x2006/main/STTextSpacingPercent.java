/*
 * Declares an XmlBeans simple type that narrows STPercentageDecimal, plus a factory for building
 * and parsing its values. Its schema type is fetched once, when the interface initializes, through
 * the SimpleTypeFactory field. Every static method in the nested Factory class then routes work
 * through that single type constant. newValue asks the type itself. newInstance and parse go to
 * the shared type system. Each result is cast to STTextSpacingPercent before it is returned.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STTextSpacingPercent extends STPercentageDecimal {
    /**
     * The key string selects which compiled schema type the shared type system hands back; it must
     * match an entry in that type system for getType to succeed.
     */
    SimpleTypeFactory<STTextSpacingPercent> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem, "sttextspacingpercentde3atype");
    /**
     * Reads the field declared just above; interface constants initialize top to bottom, so this
     * line has to follow it.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Synchronized on the nested Factory class and always returns the single static type
         * system, so concurrent callers share one loader.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Skips the loader and converts the given object through the schema type; a result of
         * another type makes the cast throw ClassCastException.
         */
        public static STTextSpacingPercent newValue(Object obj) {
            return (STTextSpacingPercent) type.newValue(obj);
        }

        /**
         * The options argument is null here; the overload below supplies caller options instead.
         */
        public static STTextSpacingPercent newInstance() {
            return (STTextSpacingPercent) getTypeLoader().newInstance(type, null);
        }

        public static STTextSpacingPercent newInstance(XmlOptions options) {
            return (STTextSpacingPercent) getTypeLoader().newInstance(type, options);
        }

        /**
         * The one-argument parse forms pass null options and the two-argument forms forward the
         * caller's; all of them declare XmlException for parse errors.
         */
        public static STTextSpacingPercent parse(String xmlAsString) throws XmlException {
            return (STTextSpacingPercent) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STTextSpacingPercent parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STTextSpacingPercent) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STTextSpacingPercent parse(File file) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(file, type, null);
        }

        public static STTextSpacingPercent parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(file, type, options);
        }

        /**
         * URL, file, stream and reader sources also declare IOException.
         */
        public static STTextSpacingPercent parse(URL u) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(u, type, null);
        }

        public static STTextSpacingPercent parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(u, type, options);
        }

        public static STTextSpacingPercent parse(InputStream is) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(is, type, null);
        }

        public static STTextSpacingPercent parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(is, type, options);
        }

        public static STTextSpacingPercent parse(Reader r) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(r, type, null);
        }

        public static STTextSpacingPercent parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STTextSpacingPercent) getTypeLoader().parse(r, type, options);
        }

        /**
         * XMLStreamReader and Node sources declare no IOException.
         */
        public static STTextSpacingPercent parse(XMLStreamReader sr) throws XmlException {
            return (STTextSpacingPercent) getTypeLoader().parse(sr, type, null);
        }

        public static STTextSpacingPercent parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STTextSpacingPercent) getTypeLoader().parse(sr, type, options);
        }

        public static STTextSpacingPercent parse(Node node) throws XmlException {
            return (STTextSpacingPercent) getTypeLoader().parse(node, type, null);
        }

        public static STTextSpacingPercent parse(Node node, XmlOptions options) throws XmlException {
            return (STTextSpacingPercent) getTypeLoader().parse(node, type, options);
        }

        /**
         * The private constructor prevents instances, so callers use only the static methods.
         */
        private Factory() {
        } // No instance
    }
}
