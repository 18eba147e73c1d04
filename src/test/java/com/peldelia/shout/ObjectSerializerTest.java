/*
 * Checks that ObjectSerializer round-trips a string list holding an empty entry and non-ASCII
 * text. It also pins the empty inputs: null serializes to "", and both "" and null deserialize to
 * null.
 */
package com.peldelia.shout;

import com.peldelia.shout.CommonClass.ObjectSerializer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ObjectSerializerTest {

    @Test
    public void roundTripAndEmptyCases() throws Exception {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("alpha", "", "ünï"));
        String encoded = ObjectSerializer.serialize(list);
        assertEquals(list, ObjectSerializer.deserialize(encoded));
        assertEquals("", ObjectSerializer.serialize(null));
        assertNull(ObjectSerializer.deserialize(""));
        assertNull(ObjectSerializer.deserialize(null));
    }
}
