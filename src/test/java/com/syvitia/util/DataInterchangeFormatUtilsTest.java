/*
 * Checks two lookups of DataInterchangeFormatUtils. The JSON lookup gives a key's value, or a
 * JSONException when the key is absent. The XML lookup gives the text of the first element with a
 * name in document order, or an empty string when there is none.
 */
package com.syvitia.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataInterchangeFormatUtilsTest {
    @Test
    public void readsAJsonValueAndRefusesAMissingKey() throws Exception {
        assertEquals("end", DataInterchangeFormatUtils.getValueByKeyFromJson("{\"state\": \"end\"}", "state"));
        try {
            DataInterchangeFormatUtils.getValueByKeyFromJson("{\"state\": \"end\"}", "video");
            // Reached only when no exception was thrown. The catch takes only JSONException, so
            // any other exception fails the test.
            throw new AssertionError("a missing key gave a value");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void readsTheFirstMatchingXmlElementOrNothing() throws Exception {
        // The nested title comes first in document order, so the first match is expected to be the
        // one inside item.
        String xml = "<push><item><title>Siege</title></item><title>Later</title></push>";
        assertEquals("Siege", DataInterchangeFormatUtils.getValueByKeyFromXml(xml, "title"));
        assertEquals("", DataInterchangeFormatUtils.getValueByKeyFromXml(xml, "body"));
    }
}
