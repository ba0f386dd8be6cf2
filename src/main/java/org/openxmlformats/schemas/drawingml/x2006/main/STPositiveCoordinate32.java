/*
 * Declares a schema simple type that derives from STCoordinate32Unqualified, so its values can go
 * wherever that type is accepted, and supplies XMLBeans factory helpers for it. The Factory field
 * fetches the SchemaType by name from the shared TypeSystemHolder type system, and type stores it.
 * Each nested Factory method sends type together with its input and options to the type system, or
 * to type for newValue, and casts what comes back.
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

public interface STPositiveCoordinate32 extends STCoordinate32Unqualified {
    /**
     * One shared helper per interface; the name string selects which entry of the type system this
     * interface binds to.
     */
    SimpleTypeFactory<STPositiveCoordinate32> Factory =
            new SimpleTypeFactory<>(TypeSystemHolder.typeSystem,
                    "stpositivecoordinate321b9btype");
    /**
     * Depends on the Factory field being initialized first, which textual order guarantees; Java
     * resolves Factory here to that field rather than the nested class, since variables win over
     * types in expressions.
     */
    SchemaType type = Factory.getType();

    final class Factory {
        /**
         * Returns the same shared type system on every call; synchronization covers only that
         * read.
         */
        private static synchronized TypeSystemHolder getTypeLoader() {
            return TypeSystemHolder.typeSystem;
        }

        /**
         * newValue alone skips the loader and converts through the cached SchemaType; the cast
         * rejects a result of another type with ClassCastException.
         */
        public static STPositiveCoordinate32 newValue(Object obj) {
            return (STPositiveCoordinate32) type.newValue(obj);
        }

        /**
         * Creates a fresh empty instance of this type with null options.
         */
        public static STPositiveCoordinate32 newInstance() {
            return (STPositiveCoordinate32) getTypeLoader().newInstance(type, null);
        }

        public static STPositiveCoordinate32 newInstance(XmlOptions options) {
            return (STPositiveCoordinate32) getTypeLoader().newInstance(type, options);
        }

        /**
         * String and later overloads mirror each other in pairs, differing only in whether options
         * are null or supplied.
         */
        public static STPositiveCoordinate32 parse(String xmlAsString) throws XmlException {
            return (STPositiveCoordinate32) getTypeLoader().parse(xmlAsString, type, null);
        }

        public static STPositiveCoordinate32 parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (STPositiveCoordinate32) getTypeLoader().parse(xmlAsString, type, options);
        }

        public static STPositiveCoordinate32 parse(File file) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(file, type, null);
        }

        public static STPositiveCoordinate32 parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(file, type, options);
        }

        public static STPositiveCoordinate32 parse(URL u) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(u, type, null);
        }

        public static STPositiveCoordinate32 parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(u, type, options);
        }

        public static STPositiveCoordinate32 parse(InputStream is) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(is, type, null);
        }

        public static STPositiveCoordinate32 parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(is, type, options);
        }

        /**
         * Reader sources, like file, URL and stream ones, may throw IOException.
         */
        public static STPositiveCoordinate32 parse(Reader r) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(r, type, null);
        }

        public static STPositiveCoordinate32 parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (STPositiveCoordinate32) getTypeLoader().parse(r, type, options);
        }

        public static STPositiveCoordinate32 parse(XMLStreamReader sr) throws XmlException {
            return (STPositiveCoordinate32) getTypeLoader().parse(sr, type, null);
        }

        public static STPositiveCoordinate32 parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (STPositiveCoordinate32) getTypeLoader().parse(sr, type, options);
        }

        public static STPositiveCoordinate32 parse(Node node) throws XmlException {
            return (STPositiveCoordinate32) getTypeLoader().parse(node, type, null);
        }

        /**
         * Node parsing forwards the caller's options as given.
         */
        public static STPositiveCoordinate32 parse(Node node, XmlOptions options) throws XmlException {
            return (STPositiveCoordinate32) getTypeLoader().parse(node, type, options);
        }

        private Factory() {
        } // No instance
    }
}
