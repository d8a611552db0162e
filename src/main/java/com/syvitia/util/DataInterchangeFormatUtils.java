package com.syvitia.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The tool class for operating Json and XML format data.
 * Extract the element value according to key.
 */
public class DataInterchangeFormatUtils {

    /**
     * Extract the element values from the Json format.
     *
     * @param value the origin data.
     * @param key   the key of the element value.
     * @return the string value for the key key.
     * @throws JSONException
     */
    public static String getValueByKeyFromJson(String value, String key)
            throws JSONException {
        // Throws JSONException when value is not a JSON object or the key is missing.
        return new JSONObject(value).getString(key);
    }

    /**
     * Extract the element values from the Xml format.
     *
     * @param value the origin data.
     * @param key   the key of the element value.
     * @return the string value for the key key.
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static String getValueByKeyFromXml(String value, String key)
            throws IOException, XmlPullParserException {
        // The same UTF-8 encoding is declared to the parser, so characters outside ASCII
        // round-trip.
        InputStream is = new ByteArrayInputStream(value.getBytes("UTF-8"));
        String elementValue = findXmlElementText(is, key);
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return elementValue;
    }

    /**
     * find the value of the target element in the target file(stream). if not
     * find return empty string.
     *
     * @param targetStream  the stream of the target element.
     * @param targetElement the target element to find.
     * @return the value of the target element.
     * @throws XmlPullParserException
     * @throws IOException
     */
    private static String findXmlElementText(InputStream targetStream,
                                             String targetElement) throws XmlPullParserException, IOException {
        // Returns the text of the first element whose name matches, in document order. If none
        // matches, it returns an empty string.
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(targetStream, "UTF-8");
        int event = pullParser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // TextUtils.equals tolerates a null name, which getName can return for some
                    // events. The comparison is case-sensitive.
                    if (TextUtils.equals(pullParser.getName(), targetElement)) {
                        // nextText throws XmlPullParserException if the element contains child
                        // elements rather than plain text.
                        return pullParser.nextText();
                    }
                    break;
            }
            event = pullParser.next();
        }
        return "";
    }
}
