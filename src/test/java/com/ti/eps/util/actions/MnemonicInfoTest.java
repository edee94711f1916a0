/*
 * Checks that MnemonicInfo takes the mnemonic from the first character of the text and the
 * displayed index from the second string (2 here), and that empty text leaves no index set.
 */
package com.ti.eps.util.actions;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MnemonicInfoTest {
	@Test
	void readsAMnemonicAndItsIndex() {
		MnemonicInfo m = new MnemonicInfo("Save", "2");
		assertEquals('S', m.getMnemonic());
		assertEquals(2, m.getSetDisplayedMnemonicIndex());
		assertFalse(new MnemonicInfo("", "2").isSetDisplayedMnemonicIndex());
	}
}
