/*
 * Stores a license key in the file .mongoowl in the working directory and reads it back.
 * registLicensekey writes the key and publishes a masked copy in
 * MongoowlGlobalVariable.LICENSEKEY. getLicensekey returns the file's contents only when they form
 * four hyphen-joined groups of four uppercase letters or digits, and otherwise returns an empty
 * string.
 */
package net.torririo.mongo.watcher.service;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.torririo.mongo.watcher.util.MongoowlGlobalVariable;

import org.apache.log4j.Logger;

public class MongoowlService {
	
	private Logger logger = Logger.getLogger(this.getClass());
	public int registLicensekey(String licensekey) {
		int isSuccess = 40000;
		BufferedWriter out = null;
		
		try {
			out = new BufferedWriter(new FileWriter(".mongoowl"));
			out.write(licensekey);
			
			isSuccess = 10000;
			// Keeps the first ten characters and masks the rest, so ABCD-EFGH-IJKL-MNOP becomes
			// ABCD-EFGH-****-****. A key shorter than ten characters throws here, uncaught, after
			// the write.
			String viewLicenseKey = licensekey.substring(0, 10) + "****-****";
			MongoowlGlobalVariable.LICENSEKEY = viewLicenseKey;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
		
		return isSuccess;
	}
	
	public String getLicensekey(){
		String licensekey = "";
		
		FileReader reader = null;
		
		try {
			reader = new FileReader(".mongoowl");
			StringBuffer sb = new StringBuffer(); 
			int ch = 0;
			while((ch = reader.read()) != -1) {
				sb.append((char)ch);
			}
			
			licensekey = sb.toString();
			//licensekey 정규식 체크
			Pattern patt = Pattern.compile("([A-Z0-9]{4})-([A-Z0-9]{4})-([A-Z0-9]{4})-([A-Z0-9]{4})");
			Matcher m = patt.matcher(licensekey);
			// matches() needs the whole text to fit, so a trailing newline in the file yields an
			// empty key.
			if(!m.matches()) {
				licensekey = "";
			}
		} catch (FileNotFoundException e) {
			logger.info(".mongoowl file can't find..");
		}catch (IOException ex) {
			ex.printStackTrace();
		}
		return licensekey;
	}
}
