/*
 * Holds a keyboard mnemonic as a character code plus an optional displayed index, each left null
 * when unset so callers test the isSet methods before reading.
 */
package com.ti.eps.util.actions;

public class MnemonicInfo {
	protected Integer m_mnemonic = null;
	protected Integer m_index = null;
	
	
	public MnemonicInfo (char mnemonic)
	{
		m_mnemonic = (int)mnemonic;
	}
	
	public MnemonicInfo(char mnemonic, int displayedIndex )
	{
		m_mnemonic = (int)mnemonic;
		m_index = displayedIndex;
	}

	/**
	 * Only the first character is kept, and the index is parsed only when a mnemonic exists;
	 * ("Save", "3") gives mnemonic 83 and index 3, and a non-numeric index throws
	 * NumberFormatException.
	 */
	public MnemonicInfo (String mnemonic, String displayedIndex )
	{
		
		if ((mnemonic != null) && (mnemonic.length() > 0))
		{
			m_mnemonic =  (int)(mnemonic.charAt(0));
			if ((displayedIndex != null) && (displayedIndex.length() > 0))
			{
				m_index = Integer.valueOf(displayedIndex);			
			}
		}
	}
	


	public Integer getMnemonic ()		 { return m_mnemonic; }
	public Integer getSetDisplayedMnemonicIndex()  { return m_index; }

	public boolean isSetDisplayedMnemonicIndex()  { return  m_index != null; }
	public boolean isSetMnemonic() { return m_mnemonic != null; }
	

	@Override
	public String toString() {
		return "index= " + m_index + " mnemonic= " + m_mnemonic;
	}
	
	
	

}
