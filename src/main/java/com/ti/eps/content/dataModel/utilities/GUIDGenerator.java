package com.ti.eps.content.dataModel.utilities;

import com.ti.eps.content.dataModel.CardDataModel;
import com.ti.eps.content.dataModel.ContainerDataModel;
import com.ti.eps.content.dataModel.DataModel;
import com.ti.eps.content.dataModel.StackDataModel;

import java.security.MessageDigest;
import java.util.Date;
import java.util.Iterator;

/**
 * This class generates hashed GUIDs using the current system time, a counter value and
 * various other inputs.
 */
public final class GUIDGenerator
{

	/**
	 * Read and incremented on each generateGUID call, so two calls in the same millisecond hash
	 * different text.
	 */
	private static int counter = 0;

	private static String convertToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (byte b : data)
		{
			buf.append(getHex(b));
		}
		return buf.toString();
	}

	private static void fillerUp(byte[] b, byte fillerValue)
	{
		for (int i = 0; i < b.length; i++)
		{
			b[i] = fillerValue;
		}
	}

	public static String generateGUID(DataModel dm) {

		// Build the hash input from time, counter and model properties
		StringBuffer bff = new StringBuffer();
		bff.append(new Date().getTime());
		bff.append(counter++);

		if (dm instanceof StackDataModel)
		{
			StackDataModel sdm = (StackDataModel) dm;
			bff.append(sdm.getTotalNumberItems());

		} else if (dm instanceof CardDataModel)
		{
			CardDataModel cdm = (CardDataModel) dm;
			bff.append(cdm.getTotalNumberItems());
		}

		bff.append(dm.getAuthor());
		bff.append(dm.getTitle());
		bff.append(dm.getCopyrightOwner());

		String r = bff.toString();

		// SHA yields 20 bytes; only the first 16 are kept, giving a 32-character hex string.
		byte[] b = getHash(r, 16);

		return convertToHex(b);
	}

	private static byte[] getHash(String key, int byteSize) {

		byte[] b = new byte[byteSize];

		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA");
			digest.reset();
			digest.update(key.getBytes("UTF-8"));

			byte[] r = digest.digest();

			for (int i = 0; i < b.length; i++)
			{
				// If the digest is shorter than byteSize, the remaining bytes stay zero.
				if (i < r.length)
				{
					b[i] = r[i];
				} else
				{
					b[i] = 0;
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();

			// Fill the array with a constant value in case
			// it fails.
			fillerUp(b, (byte) 0);
		}

		return b;
	}

	private static String getHex(int n) {

		// The byte arrives sign-extended, so the masks keep only its low 8 bits; for example 0x3C
		// gives h1 = 3 and h2 = 12, which print as "3C".
		int h1 = (n & 0xF0) >> 4;
		int h2 = n & 0x0F;

		Character c1;
		Character c2;

		if (h1 > 9) {
			c1 = Character.valueOf((char) (65 + h1 - 10));
		} else
		{
			c1 = Character.valueOf((char) (48 + h1));
		}
		if (h2 > 9) {
			c2 = Character.valueOf((char) (65 + h2 - 10));
		} else
		{
			c2 = Character.valueOf((char) (48 + h2));
		}

		return c1.toString() + c2.toString();
	}

	public static void guidify(DataModel dm) {
		try
		{
			String s = dm.getGUID();
			// An existing non-empty GUID is kept, so repeated calls never change an identifier
			// already assigned.
			if (s == null || s.length() == 0)
			{
				dm.setGUID(generateGUID(dm));
			}

		} catch (Exception e)
		{
			
		}

		// Children are visited even when reading or setting this model's GUID threw, because that
		// exception is swallowed above.
		if (dm instanceof ContainerDataModel) {
			ContainerDataModel x = (ContainerDataModel) dm;

			Iterator it = x.getChildIterator();
			while (it.hasNext())
			{
				guidify((DataModel) it.next());
			}

		}

	}

	public static void main(String[] args) {

	}
	
	private GUIDGenerator() {

	}

}
