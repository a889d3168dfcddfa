/*
 * Turns a string or a whole file into a hex digest string, using MessageDigest with an algorithm
 * name decoded at run time. The string path hashes the text's bytes and spells each byte as two
 * HEX_DIGITS entries. The file path maps the file into memory and formats the digest as one
 * zero-padded number. Both print and swallow exceptions.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class BiddingMd5Utils {
	/**
	 * Sixteen digit strings indexed by a nibble value from 0 to 15; byteToHex needs exactly this
	 * length.
	 */
	private static final String[] HEX_DIGITS = {StringDecoder.decode("HQ=="),StringDecoder.decode("HA=="),StringDecoder.decode("Hw=="),
		StringDecoder.decode("Hg=="),StringDecoder.decode("GQ=="),StringDecoder.decode("GA=="),StringDecoder.decode("Gw=="),StringDecoder.decode("Gg=="),
		StringDecoder.decode("FQ=="),StringDecoder.decode("FA=="),StringDecoder.decode("TA=="),
			StringDecoder.decode("Tw=="),StringDecoder.decode("Tg=="),StringDecoder.decode("SQ=="),StringDecoder.decode("SA=="),StringDecoder.decode("Sw==")};
	public static String md5(String $username){
		String $result = null;
		try{
			// A null argument throws here, so md5 returns null; if the digest step fails
			// afterwards, the copied input text is returned as is.
			$result = new String($username);
			
			$result = toHex(MessageDigest.getInstance(StringDecoder.decode("YHEN")).digest($result.getBytes())) ;
		}catch(Exception $e){
			$e.printStackTrace();
		}
		return $result; 
	}
	
	
	public static String toHex( byte[] $bytes ){
		StringBuffer $retString = new StringBuffer();
		for(int $i = 0; $i < $bytes.length; ++$i){
			$retString.append( byteToHex( $bytes[$i] ) );
	    }
		
	    return $retString.toString();
	}


	private static String byteToHex(byte $b){
		int $n = $b;
	    
		// Maps the signed byte into 0..255 before splitting it: -1 becomes 255, giving indices 15
		// and 15, while 42 gives 2 and 10.
		if($n < 0)
			$n = 256 + $n;
		
		int $d1 = $n / 16;
	    int $d2 = $n % 16;
	    return HEX_DIGITS[$d1] + HEX_DIGITS[$d2];
	}	
	
	
	public static String fileMd5( File $file){
		String $result = null;
		FileInputStream $in = null;
		try{
			$in = new FileInputStream($file);
			MappedByteBuffer $byteBuffer = $in.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, $file.length());
			MessageDigest $md5 = MessageDigest.getInstance(StringDecoder.decode("YHEN"));
			$md5.update($byteBuffer);
			BigInteger bi = new BigInteger(1, $md5.digest());
			// %032x pads the unsigned digest value with leading zeros to at least 32 lowercase hex
			// digits, which the bare BigInteger value would drop.
			$result = String.format("%032x", bi);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(null != $in){
				try {
					$in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return $result;
	}

}
