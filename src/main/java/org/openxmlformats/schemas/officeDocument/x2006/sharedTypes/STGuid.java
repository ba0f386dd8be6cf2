/*
 * Exposes the GUID schema simple type as a Java interface built on XmlBeans' XmlToken. A
 * SimpleTypeFactory bound to the shared TypeSystemHolder supplies the type constant, and the
 * nested Factory class's static methods create or parse STGuid values against it. Each public
 * method passes type along with either a raw object, XML input or options, then casts the result
 * back to STGuid.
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
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STGuid extends XmlToken {
    /**
     * The string is the handle by which the shared type system finds this schema type. Being an
     * interface field, it is public, static and final.
     */
    SimpleTypeFactory<STGuid> Factory = new SimpleTypeFactory<STGuid>(TypeSystemHolder.typeSystem, "stguid3883type");
    /**
     * Factory here means the field declared just above, because a variable obscures a nested type
     * of the same name. Moving this line above that field would be an illegal forward reference.
     */
    SchemaType type = Factory.getType();

    public static final class Factory {
        private Factory() {
        }

        /**
         * Always returns the single static typeSystem instance. The lock only guards that read.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * Goes through the schema type's own newValue rather than the loader, so no XmlOptions
         * apply to the conversion.
         */
        public static STGuid newValue(Object obj) {
            return (STGuid) type.newValue(obj);
        }

        public static STGuid newInstance() {
            return (STGuid) getTypeLoader().newInstance(type, (XmlOptions) null);
        }

        /**
         * The options are handed to the type system unchanged; the no-argument form above passes
         * null, which leaves all settings at their defaults.
         */
        public static STGuid newInstance(XmlOptions options) {
            return (STGuid) getTypeLoader().newInstance(type, options);
        }

        public static STGuid parse(String xmlAsString) throws XmlException {
            return (STGuid) getTypeLoader().parse(xmlAsString, type, (XmlOptions) null);
        }

        public static STGuid parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STGuid) getTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * Reading the file can fail on its own, hence the IOException next to XmlException; the
         * URL, stream and reader overloads follow the same rule.
         */
        public static STGuid parse(File file) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(file, type, (XmlOptions) null);
        }

        public static STGuid parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(file, type, options);
        }

        public static STGuid parse(URL u) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(u, type, (XmlOptions) null);
        }

        public static STGuid parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(u, type, options);
        }

        public static STGuid parse(InputStream is) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(is, type, (XmlOptions) null);
        }

        public static STGuid parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(is, type, options);
        }

        public static STGuid parse(Reader r) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(r, type, (XmlOptions) null);
        }

        public static STGuid parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STGuid) getTypeLoader().parse(r, type, options);
        }

        public static STGuid parse(XMLStreamReader sr) throws XmlException {
            return (STGuid) getTypeLoader().parse(sr, type, (XmlOptions) null);
        }

        /**
         * The cast fails with ClassCastException if the parsed object is not an STGuid.
         */
        public static STGuid parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STGuid) getTypeLoader().parse(sr, type, options);
        }

        public static STGuid parse(Node node) throws XmlException {
            return (STGuid) getTypeLoader().parse(node, type, (XmlOptions) null);
        }

        public static STGuid parse(Node node, XmlOptions options) throws XmlException {
            return (STGuid) getTypeLoader().parse(node, type, options);
        }
    }
}
