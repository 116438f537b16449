/*
 * Converts between byte arrays and Base64 text using the alphabet A–Z, a–z, 0–9, '+' and '/', with
 * '=' padding. base64Int and base64Char map single characters to and from 6-bit values. The two
 * public methods pack or unpack 24-bit groups of three bytes and four characters.
 */
package com.bralalio.resourceone.util;

public class Base64Util
{
	/**
	 * Returns 0–25 for upper case, 26–51 for lower case, 52–61 for digits, 62 for '+' and 63 for
	 * '/'. '=' returns 0 so padding adds zero bits, and any other character returns -1.
	 */
	private static final int base64Int(char c)
	{
		if (c >= 'a' )
		{
			if (c <= 'z')
				return c - 'a' + 26;
			else
				return -1;
		}
		else if (c >= 'A')
		{
			if (c <= 'Z')
				return c - 'A';
			else
				return -1;
		}
		else if (c >= '0')
		{
			if (c <= '9')
				return c - '0' + 52;
			else if (c == '=')
				return 0;
			else
				return -1;			
		}		
		else if (c == '+')
			return 62;
		else if (c == '/')
			return 63;
		else 			
			return -1;
	}
	
	
	/**
	 * Inverse of base64Int for 0–63; values outside that range become '?'. Callers mask with 0x3f,
	 * so that branch is not reached.
	 */
	private static final char base64Char(int i)
	{
		if (i >= 52)
			if (i < 62)
				return (char)('0' + i - 52);
			else if (i == 62)
				return '+';
			else if (i == 63)
				return '/';
			else 
				return '?';
		else if (i >= 26)
			return (char)('a'+i-26);
		else if (i >= 0)
			return (char)('A'+i);
		else 
			return '?';
	}

	/**
	 *
	 * Base64 encoding/decoding method. 
	 * Converts to bytes an Base64 encoded string.
	 */
	public static final byte[] base64ToBytes(String base64Enc)
	{
		int bits = 0;
		char[] bc = base64Enc.toCharArray();
		int count = 0;
		int blen = bc.length;
		// The input must be at least two characters long, or one of these indexes is negative and
		// throws.
		if (bc[blen-1]=='=')
			count++;
		if (bc[blen-2]=='=')
			count++;
		// Output size is three bytes per quartet minus one per trailing '='. Example: "QUI=" has
		// length 4, so 4/4*3-1 = 2 bytes.
		blen = blen/4*3-count;
		byte[] buf = new byte[blen];
		int i=0, p = 0;
		
		while(i + 3 < bc.length)
		{
			bits =    (base64Int(bc[i + 0]) << 18)
			        | (base64Int(bc[i + 1]) << 12)
					| (base64Int(bc[i + 2]) <<  6) 
					| (base64Int(bc[i + 3]));
			i += 4;
			// Full triples are written only while three bytes still fit. For "QUI=" the limit is
			// 0, so the loop breaks with the bits of the last quartet still held.
			if (p < blen-2)
			{
				buf[p++] = (byte)((bits >> 16) & 0xff);
				buf[p++] = (byte)((bits >> 8) & 0xff);
				buf[p++] = (byte)((bits) & 0xff);
			}
			else
				break;
		}
		// The leftover one or two bytes of the final padded quartet are taken from the bits
		// computed in the loop's last pass.
		if (p < buf.length)
			buf[p++] = (byte)((bits >> 16) & 0xff);
		if (p < buf.length)
			buf[p++] = (byte)((bits >> 8) & 0xff);
		return buf;
	}	
	
	public static final String bytesToBase64(byte[] buf)
	{
		// Number of 3-byte groups, rounded up. Example: 5 bytes gives (5+2)/3 = 2 groups and 8
		// characters; an empty array gives 0 and returns "".
		int blen = (buf.length+2)/3;
		char[] bc = new char[4*blen];
		int i = 0, p=0;
		// Runs only while three input bytes remain, so a trailing one or two bytes is handled
		// below.
		for(;i<buf.length-2;)
		{
			int bits = ((buf[i+0] &0xff) << 16) | ((buf[i+1] & 0xff)<<8) | (buf[i+2]&0xff);
			i+=3;
			bc[p++] = base64Char((bits >> 18) & 0x3f);
			bc[p++] = base64Char((bits >> 12) & 0x3f);
			bc[p++] = base64Char((bits >> 6) & 0x3f);
			bc[p++] = base64Char((bits) & 0x3f);
		}
		// Two leftover bytes make three characters and one '='; a single leftover byte makes two
		// characters and "==".
		if (i<buf.length-1)
		{
			int bits = ((buf[i+0] &0xff) << 16) | ((buf[i+1] & 0xff)<<8);
			bc[p++] = base64Char((bits >> 18) & 0x3f);
			bc[p++] = base64Char((bits >> 12) & 0x3f);
			bc[p++] = base64Char((bits >> 6) & 0x3f);
			bc[p++] = '=';
		}
		else if( i<buf.length )
		{
			int bits = ((buf[i+0] &0xff) << 16) ;
			bc[p++] = base64Char((bits >> 18) & 0x3f);
			bc[p++] = base64Char((bits >> 12) & 0x3f);
			bc[p++] = '=';
			bc[p++] = '=';
		}
		return new String(bc,0,p);
	}

}
