package com.rennevel.smarkparking.paytool;

public final class Base64Codec{
	  private static char PAD_CHAR = '=';
	  private static byte[] DECODE_TABLE = new byte[128];
	  private static char[] ENCODE_TABLE = new char[64];

	  //-------------------------------------------------------------------
	  // Static initializer
	  //-------------------------------------------------------------------
	  static {
	    for(int i = 0; i < 128; i++)
	      DECODE_TABLE[i] = -1;

	    for(int i = 'Z'; i >= 'A'; i--)
	      DECODE_TABLE[i] = (byte)(i - 'A');

	    for(int i = 'z'; i >= 'a'; i--)
	      DECODE_TABLE[i] = (byte)(i - 'a' + 26);

	    for(int i = '9'; i >= '0'; i--)
	      DECODE_TABLE[i] = (byte)(i - '0' + 52);

	    DECODE_TABLE['+'] = (byte)62;
	    DECODE_TABLE['/'] = (byte)63;

	    for(int i = 0; i <= 25; i++)
	      ENCODE_TABLE[i] = (char)('A' + i);

	    for(int i = 26, j = 0; i <= 51; i++, j++)
	      ENCODE_TABLE[i] = (char)('a' + j);

	    for(int i = 52, j = 0; i <= 61; i++, j++)
	      ENCODE_TABLE[i] = (char)('0' + j);

	    ENCODE_TABLE[62] = '+';
	    ENCODE_TABLE[63] = '/';

	  } // end of static init

    //-------------------------------------------------------------------
    // remove white space from a a base 64 string
    //-------------------------------------------------------------------
    private static int stripWhitespace(char[] sArray) {
      int count = 0;

      if(sArray != null) {
        for(int i = 0, len =  sArray.length; i < len; i++) {
          if(!isWhitespace(sArray[i]))
            sArray[count++] = sArray[i];
        }
      }
      return count;
    }

    //-------------------------------------------------------------------
    // Encode using the base 64 algorithm
    //-------------------------------------------------------------------
    public static String encode(byte[] bArray) {
      String result = null;

      if(bArray == null)
        result = null;
      else {
        int bAlen = bArray.length;
        int bACursor = 0;

        // Get number of bits to encode
        int len = bAlen * 8;
        if(len != 0) {
          int cSize = (len % 24 != 0) ? (len / 24 + 1)*4 : (len / 24)*4;
          char[] cArray = new char[cSize];
          int cCursor = 0;
          byte input0 = 0, input1 = 0, input2 = 0;
          byte low0 = 0, low1 = 0;
          byte output0 = 0, output1 = 0, output2 = 0;

          // Note: each 3 char input processing is independent
          for(int i = 0; i < len/24; i++) {
            input0 = bArray[bACursor++];
            input1 = bArray[bACursor++];
            input2 = bArray[bACursor++];

            low1 = (byte) (input1 & 0x0f); // retrieve 4 lowest bits of input1
            low0 = (byte) (input0 & 0x03); // retrieve 2 lowest bits of input0

            // shift right without carrying the sign bit
            output0 = (byte) ((input0 & -128) == 0 ? input0 >> 2 : (input0 >> 2 ^ 0xc0));
            output1 = (byte) ((input1 & -128) == 0 ? input1 >> 4 : (input1 >> 4 ^ 0xf0));
            output2 = (byte) ((input2 & -128) == 0 ? input2 >> 6 : (input2 >> 6 ^ 0xfc));

            cArray[cCursor++] = ENCODE_TABLE[output0];
            cArray[cCursor++] = ENCODE_TABLE[output1 | (low0 << 4)];
            cArray[cCursor++] = ENCODE_TABLE[output2 | (low1 << 2)];
            cArray[cCursor++] = ENCODE_TABLE[input2 & 0x3f];
          } // end of for encoding loop

          // Now need deal with padding if necessary
          if(len % 24 == 8) { // 8 bit (1 byte) need to be encoded
            input0 = bArray[bACursor];
            low0 = (byte) (input0 & 0x03);  // retrieve 2 lowest bits

            output0 = (byte) ((input0 & -128) == 0 ? input0 >> 2 : (input0 >> 2 ^ 0xc0));

            cArray[cCursor++] = ENCODE_TABLE[output0];
            cArray[cCursor++] = ENCODE_TABLE[low0 << 4];
            cArray[cCursor++] = PAD_CHAR;
            cArray[cCursor++] = PAD_CHAR;
          }
          else if(len % 24 == 16) { // 16 bit (2 bytes) need to be encoded
            input0 = bArray[bACursor];
            input1 = bArray[bACursor + 1];

            low1 = (byte) (input1 & 0x0f);   // retrieve 4 lowest bits
            low0 = (byte) (input0 & 0x03);   // retrieve 2 lowest bits

            output0 = (byte) ((input0 & -128) == 0 ? input0 >> 2 : (input0 >> 2 ^ 0xc0));
            output1 = (byte) ((input1 & -128) == 0 ? input1 >> 4 : (input1 >> 4 ^ 0xf0));

            cArray[cCursor++] = ENCODE_TABLE[output0];
            cArray[cCursor++] = ENCODE_TABLE[output1 | (low0 << 4)];
            cArray[cCursor++] = ENCODE_TABLE[low1 << 2];
            cArray[cCursor++] = PAD_CHAR;
          }
          result = new String(cArray );
        } // end of not 0 length encoding
        else
          result = "";
      } // end of not null processing
      return result;
    }

    //-------------------------------------------------------------------
    // returns true if character is whitespace in base 64 table
    //-------------------------------------------------------------------
    private static boolean isWhitespace(char chr) {
    	return chr == ' ' || chr == '\r' || chr == '\n' || chr == '\t';
    }
    
    //-------------------------------------------------------------------
    // Decode using the base 64 algorithm
    //-------------------------------------------------------------------
    public static byte[] decode(String sVal) {
      byte[] retVal = null;

      if(sVal != null) {
        char[] sArray = sVal.toCharArray();

        // remove whitespace and get the length
        int sAlen = stripWhitespace(sArray);

        // Calculate number of pieces and check congruency to 4 modulo
        if(sAlen % 4 != 0)
          return retVal;

        int pieces = sAlen / 4;
        int dACursor = 0, sACursor = 0;

        // Check for exceptional case of 0 entry
        if(pieces == 0)
          retVal = new byte[0];
        else {
          // Output max decoded size
          byte[] decoded = new byte[pieces * 3];

          // Setup buffer for input bits as 6 bit
          byte input0 = 0, input1 = 0, input2 = 0, input3 = 0;
          char chr0, chr1, chr2, chr3;
          int i = 0;

          // Process the decodeable pieces first before the last piece which may be padded
          for(; i < pieces - 1; i++) {
            // Try to read in 4 bytes which all need to be from the base 64 table
            chr0 = sArray[sACursor++];
            if(!isBase64Char(chr0)) return retVal;

            chr1 = sArray[sACursor++];
            if(!isBase64Char(chr1)) return retVal;

            chr2 = sArray[sACursor++];
            if(!isBase64Char(chr2)) return retVal;

            chr3 = sArray[sACursor++];
            if(!isBase64Char(chr3)) return retVal;

            input0 = DECODE_TABLE[chr0];
            input1 = DECODE_TABLE[chr1];
            input2 = DECODE_TABLE[chr2];
            input3 = DECODE_TABLE[chr3];

            // Recreate over 4 bytes
            decoded[dACursor++] = (byte) (input0 << 2 | input1 >> 4); // Transfer bits from input0 and overlapping bits from input1
            decoded[dACursor++] = (byte) (((input1 & 0xf) << 4) | input2 >> 2 & 0xf); // Transfer bits from input1 and overlapping bits from input2
            decoded[dACursor++] = (byte) ((input2 << 6)| input3); // Transfer bits from input2 and overlapping bits from input3
          } // end of decoding loop for full pieces

          // Now take care of padding
          chr0 = sArray[sACursor++];
          if(!isBase64Char(chr0)) return retVal;

          chr1 = sArray[sACursor++];
          if(!isBase64Char(chr1)) return retVal;

          input0 = DECODE_TABLE[chr0];
          input1 = DECODE_TABLE[chr1];

          chr2 = sArray[sACursor++];
          chr3 = sArray[sACursor++];

          // Last piece is not padded
          if(isBase64Char(chr2) && isBase64Char(chr3)) {
            input2 = DECODE_TABLE[chr2];
            input3 = DECODE_TABLE[chr3];

            decoded[dACursor++] = (byte) (input0 << 2 | input1 >> 4);
            decoded[dACursor++] = (byte) (((input1 & 0xf) << 4) | input2 >> 2 & 0xf);
            decoded[dACursor] = (byte) (input2 << 6 | input3);
            return decoded;
          }

          // Two pad characters: last 4 bits of input1 must be zeroes
          if(isPad(chr2) && isPad(chr3)) {
            if((input1 & 0xf) == 0) {
              retVal = new byte[i * 3 + 1];

              System.arraycopy(decoded, 0, retVal, 0, i * 3);

              retVal[dACursor] = (byte) (input0 << 2 | input1 >> 4);
            }
            return retVal;
          }

          // One pad character: last 2 bits of input2 must be zeroes
          if(!isPad(chr2) && isPad(chr3)) {
            input2 = DECODE_TABLE[chr2];
            if((input2 & 0x3) == 0) {
              retVal = new byte[i * 3 + 2];

              System.arraycopy(decoded, 0, retVal, 0, i * 3);

              retVal[dACursor] = (byte) (input0 << 2 | input1 >> 4); // 1st byte of output
              retVal[dACursor + 1] = (byte) (((input1 & 0xf) << 4) | input2 >> 2 & 0xf); // 2nd byte of output
              return retVal;
            }
          }
          return retVal;

     	} // end of else processing

      } // end of test for null

      return retVal;
    }

    //-------------------------------------------------------------------
    // returns true if character is a equal to pad character ("=")
    //-------------------------------------------------------------------
    private static boolean isPad(char chr) {
      return chr == PAD_CHAR;
    }

    //-------------------------------------------------------------------
    // returns true if character is a base 64 character
    //-------------------------------------------------------------------
    private static boolean isBase64Char(char chr) {
      return chr < 128 && DECODE_TABLE[chr] != -1;
    }
  } // end of Base64Codec class
