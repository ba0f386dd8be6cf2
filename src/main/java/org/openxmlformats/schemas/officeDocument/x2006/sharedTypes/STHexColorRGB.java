/*
 * Exposes the RGB hex-colour schema simple type as a Java interface over XmlBeans' XmlHexBinary,
 * whose value can be read as bytes. The interface field Factory, a SimpleTypeFactory bound to
 * TypeSystemHolder, yields the type constant. The nested static Factory class uses that constant
 * to turn an object, defaults or XML from any of seven source kinds into an STHexColorRGB. No
 * mutable state is shared between these methods.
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
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlHexBinary;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STHexColorRGB extends XmlHexBinary {
    /**
     * The handle string lets the SimpleTypeFactory look up this schema type in the shared type
     * system; the field is implicitly public static final.
     */
    SimpleTypeFactory<STHexColorRGB> Factory = new SimpleTypeFactory<STHexColorRGB>(TypeSystemHolder.typeSystem, "sthexcolorrgb8115type");
    /**
     * The name Factory resolves to the preceding field, not to the class below, since Java lets a
     * variable obscure a type. The field must be declared first, or this initializer would not
     * compile.
     */
    SchemaType type = Factory.getType();

    /**
     * Static helpers only; the private constructor blocks instantiation. Each public method
     * delegates and then casts to STHexColorRGB, so a mismatched result raises ClassCastException.
     */
    public static final class Factory {
        private Factory() {
        }

        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        public static STHexColorRGB newValue(Object obj) {
            return (STHexColorRGB) type.newValue(obj);
        }

        /**
         * Creates an instance with no value set. The null options mean the type system applies its
         * defaults.
         */
        public static STHexColorRGB newInstance() {
            return (STHexColorRGB) getTypeLoader().newInstance(type, (XmlOptions) null);
        }

        public static STHexColorRGB newInstance(XmlOptions options) {
            return (STHexColorRGB) getTypeLoader().newInstance(type, options);
        }

        public static STHexColorRGB parse(String xmlAsString) throws XmlException {
            return (STHexColorRGB) getTypeLoader().parse(xmlAsString, type, (XmlOptions) null);
        }

        public static STHexColorRGB parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STHexColorRGB) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STHexColorRGB parse(File file) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(file, type, (XmlOptions) null);
        }

        public static STHexColorRGB parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(file, type, options);
        }

        /**
         * The URL is opened and read by the loader, so network or I/O failures arrive as
         * IOException, separate from XmlException for bad XML.
         */
        public static STHexColorRGB parse(URL u) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(u, type, (XmlOptions) null);
        }

        public static STHexColorRGB parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(u, type, options);
        }

        public static STHexColorRGB parse(InputStream is) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(is, type, (XmlOptions) null);
        }

        public static STHexColorRGB parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(is, type, options);
        }

        public static STHexColorRGB parse(Reader r) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(r, type, (XmlOptions) null);
        }

        public static STHexColorRGB parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STHexColorRGB) getTypeLoader().parse(r, type, options);
        }

        /**
         * A StAX reader comes already positioned by the caller, so only XmlException is declared.
         */
        public static STHexColorRGB parse(XMLStreamReader sr) throws XmlException {
            return (STHexColorRGB) getTypeLoader().parse(sr, type, (XmlOptions) null);
        }

        public static STHexColorRGB parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STHexColorRGB) getTypeLoader().parse(sr, type, options);
        }

        public static STHexColorRGB parse(Node node) throws XmlException {
            return (STHexColorRGB) getTypeLoader().parse(node, type, (XmlOptions) null);
        }

        /**
         * The options go straight to the type system; the single-argument overload above passes
         * null instead.
         */
        public static STHexColorRGB parse(Node node, XmlOptions options) throws XmlException {
            return (STHexColorRGB) getTypeLoader().parse(node, type, options);
        }
    }
}
