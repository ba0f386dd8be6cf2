/*
 * Exposes the language-tag schema simple type as a Java interface extending XmlBeans' XmlString.
 * Its type constant comes from a SimpleTypeFactory attached to the shared TypeSystemHolder. The
 * nested Factory class wraps that holder: each public method supplies type, with either an object,
 * no input or XML, plus optional XmlOptions, and casts what comes back to STLang. Creation and
 * parsing therefore both depend on the holder being initialized.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STLang extends XmlString {
    /**
     * Ties this interface to the shared type system through the given handle; as an interface
     * field it is public, static and final.
     */
    SimpleTypeFactory<STLang> Factory = new SimpleTypeFactory<STLang>(TypeSystemHolder.typeSystem, "stlang46a8type");
    /**
     * Factory denotes the field above, since a variable takes precedence over a type with the same
     * simple name. Reordering the two lines would break compilation with a forward reference.
     */
    SchemaType type = Factory.getType();

    public static final class Factory {
        private Factory() {
        }

        /**
         * The synchronized modifier locks the Factory class, but the body only reads an existing
         * static, so each call returns the same holder.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Conversion of obj is handled by the schema type itself rather than the loader, so no
         * XmlOptions are involved.
         */
        public static STLang newValue(Object obj) {
            return (STLang) type.newValue(obj);
        }

        public static STLang newInstance() {
            return (STLang) getTypeLoader().newInstance(type, (XmlOptions) null);
        }

        public static STLang newInstance(XmlOptions options) {
            return (STLang) getTypeLoader().newInstance(type, options);
        }

        public static STLang parse(String xmlAsString) throws XmlException {
            return (STLang) getTypeLoader().parse(xmlAsString, type, (XmlOptions) null);
        }

        /**
         * The text is parsed as an XML document; malformed markup is reported as XmlException, and
         * a returned object that is not an STLang triggers ClassCastException at the cast.
         */
        public static STLang parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STLang) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STLang parse(File file) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(file, type, (XmlOptions) null);
        }

        public static STLang parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(file, type, options);
        }

        public static STLang parse(URL u) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(u, type, (XmlOptions) null);
        }

        public static STLang parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(u, type, options);
        }

        public static STLang parse(InputStream is) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(is, type, (XmlOptions) null);
        }

        public static STLang parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(is, type, options);
        }

        /**
         * A Reader supplies already decoded characters, but reading it can still fail, which is
         * why IOException is declared.
         */
        public static STLang parse(Reader r) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(r, type, (XmlOptions) null);
        }

        public static STLang parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STLang) getTypeLoader().parse(r, type, options);
        }

        public static STLang parse(XMLStreamReader sr) throws XmlException {
            return (STLang) getTypeLoader().parse(sr, type, (XmlOptions) null);
        }

        public static STLang parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STLang) getTypeLoader().parse(sr, type, options);
        }

        /**
         * DOM input is already parsed into memory, so this overload declares only XmlException.
         */
        public static STLang parse(Node node) throws XmlException {
            return (STLang) getTypeLoader().parse(node, type, (XmlOptions) null);
        }

        public static STLang parse(Node node, XmlOptions options) throws XmlException {
            return (STLang) getTypeLoader().parse(node, type, options);
        }
    }
}
