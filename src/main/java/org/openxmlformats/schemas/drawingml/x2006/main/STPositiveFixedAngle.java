/*
 * Binds a schema simple type derived from STAngle to a Java interface, letting code hold it as an
 * STAngle and build or parse it through XMLBeans. Setup happens during interface initialization:
 * the Factory field looks the type up by name in the TypeSystemHolder type system, then type keeps
 * the result. From there the nested Factory class funnels every newValue, newInstance and parse
 * call through that cached SchemaType and casts the returned object to STPositiveFixedAngle.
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

public interface STPositiveFixedAngle extends STAngle {
    /**
     * Public, static and final by virtue of being an interface field; its string is the lookup key
     * for this type in the shared type system.
     */
    SimpleTypeFactory<STPositiveFixedAngle> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem,
                    "stpositivefixedangle2503type");
    /**
     * Read by every nested Factory method, so it must be set before they run; it is, because
     * reading it initializes the interface, which sets Factory first and then this constant.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Central accessor for the type system; all helpers but newValue call it, and its lock
         * covers only the field read.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Converts through type directly; an incompatible result fails at the cast with
         * ClassCastException.
         */
        public static STPositiveFixedAngle newValue(Object obj) {
            return (STPositiveFixedAngle) type.newValue(obj);
        }

        public static STPositiveFixedAngle newInstance() {
            return (STPositiveFixedAngle) getTypeLoader().newInstance(type, null);
        }

        public static STPositiveFixedAngle newInstance(XmlOptions options) {
            return (STPositiveFixedAngle) getTypeLoader().newInstance(type, options);
        }

        /**
         * Every parse overload pairs a null-options call with one that forwards options; only the
         * source kind changes.
         */
        public static STPositiveFixedAngle parse(String xmlAsString) throws XmlException {
            return (STPositiveFixedAngle) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STPositiveFixedAngle parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPositiveFixedAngle) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STPositiveFixedAngle parse(File file) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(file, type, null);
        }

        public static STPositiveFixedAngle parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(file, type, options);
        }

        public static STPositiveFixedAngle parse(URL u) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(u, type, null);
        }

        public static STPositiveFixedAngle parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(u, type, options);
        }

        /**
         * File, URL, InputStream and Reader forms also declare IOException.
         */
        public static STPositiveFixedAngle parse(InputStream is) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(is, type, null);
        }

        public static STPositiveFixedAngle parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(is, type, options);
        }

        public static STPositiveFixedAngle parse(Reader r) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(r, type, null);
        }

        public static STPositiveFixedAngle parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPositiveFixedAngle) getTypeLoader().parse(r, type, options);
        }

        /**
         * Stream-reader and Node forms declare XmlException only.
         */
        public static STPositiveFixedAngle parse(XMLStreamReader sr) throws XmlException {
            return (STPositiveFixedAngle) getTypeLoader().parse(sr, type, null);
        }

        public static STPositiveFixedAngle parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPositiveFixedAngle) getTypeLoader().parse(sr, type, options);
        }

        public static STPositiveFixedAngle parse(Node node) throws XmlException {
            return (STPositiveFixedAngle) getTypeLoader().parse(node, type, null);
        }

        public static STPositiveFixedAngle parse(Node node, XmlOptions options) throws XmlException {
            return (STPositiveFixedAngle) getTypeLoader().parse(node, type, options);
        }

        /**
         * An empty private constructor stops outside code from creating this static-only holder.
         */
        private Factory() {
        } // No instance
    }
}
