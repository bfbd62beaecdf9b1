/*
 * Compresses strings with GZIP into byte arrays and back, and extracts a zip archive file into a
 * directory. Compression encodes the string with the given charset, or UTF-8 by default.
 * Decompression reads the whole stream into memory and then decodes it. unzip creates the target
 * directory and streams each entry to a file under it. Before writing, it checks through canonical
 * paths that the entry resolves inside the target. It returns true only when every entry is
 * written. Any exception is printed and gives false, and files already extracted stay on disk.
 */
package com.drataro.sdk.common.compress;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** 
 * @Comment zip /unzip class
 */
public class CZip {

        /**
         * String type zip
         * @param str String
         * @param charset character set
         * @return Zip String
         * @throws IOException
         */
    public static byte[] zipStringToBytes(String str, String charset) throws IOException {
    	// Closing the buffered stream flushes it and closes the GZIP stream, which writes the GZIP
    	// trailer. Reading bos before that close would give truncated data.
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();  
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos);  
        
        OutputStream outputStream = new BufferedOutputStream(gzipOutputStream);
        outputStream.write(str.getBytes(charset));
        outputStream.close();
        
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the full
        // compressed bytes.
        bos.close();
        return bos.toByteArray();
    }
    
    /**
     * UTF-8  zip
     * @param str String
     * @return Zip String
     * @throws IOException
     */
    public static byte[] zipStringToBytes(String str) throws IOException {
        return zipStringToBytes(str, "UTF-8");
    }
    
    /**
     * unzip String	  type
     * @param bytes byte[] 
     * @return UnZip String
     * @throws IOException
     */
    public static String unzipStringFromBytes(byte[] bytes) throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);  
        GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);  
  
        BufferedInputStream inputStream = new BufferedInputStream(gzipInputStream);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int len;
        // The loop stops when read returns -1 at the end of the stream; for a non-empty buffer,
        // read does not return 0 before the end.
        byte[] buffer = new byte[100];

        while ((len = inputStream.read(buffer)) > 0) {
        	out.write(buffer, 0, len);
        }
        inputStream.close();
        gzipInputStream.close();
        byteArrayInputStream.close();
        out.close();
        // Decodes with the platform default charset, not a charset passed in by the caller.
        return out.toString();
    }
    
    /**
     * unzip
     * @param zipFile compressed file path
     * @param toDir uncompressed file path
     * @return true if extraction finished, false otherwise
     */
    public static boolean unzip(String zipFile, String toDir) {
    	// Null arguments give false without touching the file system.
    	if(zipFile == null || toDir == null) {
    		return false;
    	}
    	final int BUFFER_SIZE = 1024 * 4;
    	byte[] buffer = new byte[BUFFER_SIZE];
    	ZipInputStream zis = null;
    	
    	File dir = null;
    	try {
			dir = new File(toDir);
			// A failed mkdirs is not checked here; the problem shows up later when the first file
			// cannot be opened, and the method then returns false.
			if(!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		try {
			zis = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry;
			// getNextEntry returns null once no entries remain, which ends the loop.
			while((entry = zis.getNextEntry()) != null) {
				String filenameString = entry.getName();
				// For example, an entry "../x" becomes toDir/../x. Its canonical path lies outside
				// toDir, so an IOException is thrown, caught below, and the method returns false.
				File outFile = new File(toDir +"/"+ filenameString);
				if(!isInsideDir(new File(toDir), outFile)) {
					throw new IOException("Zip entry is outside of the target dir: " + filenameString);
				}
				if(entry.isDirectory()) {
					outFile.mkdirs();
					continue;
				}
				// Creates the parent directories for file entries whose directory entries are
				// absent or appear later in the archive.
				outFile.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(outFile);
				
				try {
					int length = -1;
					while((length = zis.read(buffer)) != -1) { 
						fos.write(buffer, 0 ,length);  
					}
				} finally {
					// The finally block closes each output file even when a read or write fails
					// part-way.
					fos.close();
				}
			}
			return true;
		} catch (Exception e) {
            e.printStackTrace();
		} finally { 
			if(zis != null) {
				try { 
					zis.close();
				} catch (Exception e) {
		            e.printStackTrace();
				}
			}
		}
		
        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The appended
     * separator stops "/out2/f" from counting as inside "/out". A target equal to the base, as for
     * an entry ".", also passes.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
    	String base = dir.getCanonicalPath();
    	String target = file.getCanonicalPath();
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	return target.equals(base) || target.startsWith(prefix);
    }

}
