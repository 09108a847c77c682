/*
 * Gets the attributes of the element currently being opened by reading private fields of the HTML
 * parser through reflection, then copies four recognised data attributes into a new Tag.
 * Unrecognised attributes are ignored. Any failure returns the Tag with whatever was filled before
 * the failure.
 */
package com.brameria.haiwainet.ui.utils;

import com.brameria.haiwainet.ui.home.bean.Tag;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Reads the attributes of the element that Html.fromHtml is opening (data-id, data-type, data-mediaId,
 * data-mediaType) out of the HTML parser, for a TagHandler that only receives the XMLReader.
 */
public class XmlParseUtil {

    public static Tag parseStart(XMLReader xmlReader) {
        Tag tag = new Tag();
        try {
            // This depends on the parser's internal field names; if either lookup finds nothing,
            // an empty Tag is returned.
            Object element = field(xmlReader, "theNewElement");
            Attributes atts = element == null ? null : (Attributes) field(element, "theAtts");
            if (atts == null) {
                return tag;
            }
            for (int i = 0; i < atts.getLength(); i++) {
                String name = atts.getLocalName(i);
                // Falls back to the qualified name when the parser reports no local name.
                if (name == null || name.isEmpty()) {
                    name = atts.getQName(i);
                }
                String value = atts.getValue(i);
                // Names are lower-cased and hyphens become underscores, so "data-mediaId" and
                // "DATA_MEDIAID" both match "data_mediaid".
                switch (name.toLowerCase(Locale.ROOT).replace('-', '_')) {
                    case "data_id":
                        tag.setData_id(value);
                        break;
                    case "data_type":
                        tag.setData_type(value);
                        break;
                    case "data_mediaid":
                        tag.setData_mediaId(value);
                        break;
                    case "data_mediatype":
                        tag.setData_mediaType(value);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    /**
     * Searches the target's class and then each superclass for a declared field with that name,
     * makes it accessible and reads it. Returns null when no class in the chain declares it.
     */
    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
