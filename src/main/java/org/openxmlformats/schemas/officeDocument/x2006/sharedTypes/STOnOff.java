/*
 * Exposes the on/off schema simple type as a Java interface extending XmlBeans' XmlAnySimpleType,
 * and also declares object-based value accessors. The type constant comes from a SimpleTypeFactory
 * bound to the shared TypeSystemHolder. The nested static Factory class passes that constant to
 * the holder to create or parse STOnOff values, then casts each result. Callers read and write
 * values through the Object accessors, and each caller must cast to the Java type it expects.
 */
package org.openxmlformats.schemas.officeDocument.x2006.sharedTypes;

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

public interface STOnOff extends XmlAnySimpleType {
    /**
     * Public static final by virtue of being an interface field; the handle string picks this
     * schema type out of the shared type system.
     */
    SimpleTypeFactory<STOnOff> Factory = new SimpleTypeFactory<STOnOff>(TypeSystemHolder.typeSystem, "stonoff9300type");
    /**
     * Factory here is the field just declared, since a variable obscures a nested type of the same
     * name. The order matters, because referring to the field before its declaration would not
     * compile.
     */
    SchemaType type = Factory.getType();

    /**
     * Returns the value as a plain Object, so the caller must cast it to the Java type it expects.
     */
    Object getObjectValue();

    /**
     * Reports the SchemaType of this particular instance, which a caller can compare against the
     * static type constant.
     */
    SchemaType instanceType();

    /**
     * Accepts the new value as an untyped Object, so no compile-time check ties it to a particular
     * Java type.
     */
    void setObjectValue(Object obj);

    public static final class Factory {
        private Factory() {
        }

        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Conversion happens in the schema type's newValue; no loader or options take part.
         */
        public static STOnOff newValue(Object obj) {
            return (STOnOff) type.newValue(obj);
        }

        public static STOnOff newInstance() {
            return (STOnOff) getTypeLoader().newInstance(type, (XmlOptions) null);
        }

        public static STOnOff newInstance(XmlOptions options) {
            return (STOnOff) getTypeLoader().newInstance(type, options);
        }

        public static STOnOff parse(String xmlAsString) throws XmlException {
            return (STOnOff) getTypeLoader().parse(xmlAsString, type, (XmlOptions) null);
        }

        public static STOnOff parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STOnOff) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STOnOff parse(File file) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(file, type, (XmlOptions) null);
        }

        public static STOnOff parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(file, type, options);
        }

        public static STOnOff parse(URL u) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(u, type, (XmlOptions) null);
        }

        public static STOnOff parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(u, type, options);
        }

        public static STOnOff parse(InputStream is) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(is, type, (XmlOptions) null);
        }

        public static STOnOff parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(is, type, options);
        }

        public static STOnOff parse(Reader r) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(r, type, (XmlOptions) null);
        }

        public static STOnOff parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STOnOff) getTypeLoader().parse(r, type, options);
        }

        public static STOnOff parse(XMLStreamReader sr) throws XmlException {
            return (STOnOff) getTypeLoader().parse(sr, type, (XmlOptions) null);
        }

        /**
         * The caller owns and positions the StAX reader; the options go to the type system
         * unchanged, and a non-STOnOff result fails at the cast with ClassCastException.
         */
        public static STOnOff parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STOnOff) getTypeLoader().parse(sr, type, options);
        }

        public static STOnOff parse(Node node) throws XmlException {
            return (STOnOff) getTypeLoader().parse(node, type, (XmlOptions) null);
        }

        public static STOnOff parse(Node node, XmlOptions options) throws XmlException {
            return (STOnOff) getTypeLoader().parse(node, type, options);
        }
    }
}
