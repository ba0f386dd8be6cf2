/*
 * Exposes the fixed-percentage schema simple type as a Java interface, extending STPercentage. The
 * Factory field binds a SimpleTypeFactory to the shared TypeSystemHolder, and type is read from it
 * once when the interface initializes. The nested Factory class builds STFixedPercentage values
 * from objects, empty instances or parsed XML by passing type to that same holder and casting the
 * result. The only state is these two constants.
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
import org.apache.xmlbeans.impl.schema.SimpleTypeFactory;
import org.w3c.dom.Node;

public interface STFixedPercentage extends STPercentage {
    /**
     * Interface fields are implicitly public static final; the string is the handle that, together
     * with the shared type system, locates this schema type.
     */
    SimpleTypeFactory<STFixedPercentage> Factory = new SimpleTypeFactory<STFixedPercentage>(TypeSystemHolder.typeSystem, "stfixedpercentage67detype");
    /**
     * Here Factory resolves to the field above rather than the nested class, because in Java a
     * variable obscures a type of the same name. This line must stay below that field, since
     * reading it before its declaration would not compile.
     */
    SchemaType type = Factory.getType();

    /**
     * Has a private constructor and only static members, so it is never instantiated. Each public
     * method casts its result to STFixedPercentage, which throws ClassCastException if a different
     * object comes back.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Synchronized on the Factory class, although it only reads a static field, so every call
         * returns the same holder.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        public static STFixedPercentage newValue(Object obj) {
            return (STFixedPercentage) type.newValue(obj);
        }

        public static STFixedPercentage newInstance() {
            return (STFixedPercentage) getTypeLoader().newInstance(type, (XmlOptions) null);
        }

        public static STFixedPercentage newInstance(XmlOptions options) {
            return (STFixedPercentage) getTypeLoader().newInstance(type, options);
        }

        /**
         * The string must be XML markup, not a bare value; malformed input is reported as
         * XmlException.
         */
        public static STFixedPercentage parse(String xmlAsString) throws XmlException {
            return (STFixedPercentage) getTypeLoader().parse(xmlAsString, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STFixedPercentage) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STFixedPercentage parse(File file) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(file, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(file, type, options);
        }

        public static STFixedPercentage parse(URL u) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(u, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(u, type, options);
        }

        public static STFixedPercentage parse(InputStream is) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(is, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(is, type, options);
        }

        public static STFixedPercentage parse(Reader r) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(r, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STFixedPercentage) getTypeLoader().parse(r, type, options);
        }

        public static STFixedPercentage parse(XMLStreamReader sr) throws XmlException {
            return (STFixedPercentage) getTypeLoader().parse(sr, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STFixedPercentage) getTypeLoader().parse(sr, type, options);
        }

        /**
         * A DOM node is already in memory, so unlike the file, URL, stream and reader overloads
         * this one declares no IOException.
         */
        public static STFixedPercentage parse(Node node) throws XmlException {
            return (STFixedPercentage) getTypeLoader().parse(node, type, (XmlOptions) null);
        }

        public static STFixedPercentage parse(Node node, XmlOptions options) throws XmlException {
            return (STFixedPercentage) getTypeLoader().parse(node, type, options);
        }
    }
}
