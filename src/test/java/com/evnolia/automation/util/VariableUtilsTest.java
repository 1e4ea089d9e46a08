/*
 * Checks that VariableUtils.replaceByIndex puts the n-th value in place of each {n}, including
 * repeated uses.
 */
package com.evnolia.automation.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VariableUtilsTest {

    @Test
    public void replacesByIndexKeepingDollarAndBackslash() {
        assertEquals("b-a-b", VariableUtils.replaceByIndex("{1}-{0}-{1}", new String[] {"a", "b"}));
        // The values with $ and \ must appear literally; regex replacement strings treat both
        // characters specially.
        assertEquals("cost $5 in C:\\tmp", VariableUtils.replaceByIndex("cost {0} in {1}", new String[] {"$5", "C:\\tmp"}));
    }
}
