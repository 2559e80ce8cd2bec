/*
 * Static helpers shared across screens: lookups across paired resource string arrays, conversion
 * of toggle state to strings or ints, one reused styled toast, and text validators for IPv4
 * addresses, netmasks, MAC addresses, ports, hex strings and file names. Three public static
 * fields hold data objects shared app-wide. The validators expect non-null input and mostly return
 * false on bad text, but a few parse numbers directly and throw on non-numeric parts.
 */
package com.lorrero.HomeDevice.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.Getable.BindMac;
import com.lorrero.HomeDevice.Getable.IndexData;
import com.lorrero.HomeDevice.Getable.WanStatusData;
import com.lorrero.HomeDevice.Getable.WlanListData;
import com.lorrero.HomeDevice.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AluUtils {
	
	/**
	 * Shared mutable state: indexData and wlanListData start as empty instances, while wanStatus
	 * starts null, so readers must check it before use.
	 */
	public static IndexData indexData=new IndexData();
	public static WlanListData wlanListData=new WlanListData();
	public static WanStatusData wanStatus = null;
	
	/**
	 * Linear search with equals that returns the first matching index or -1; a null entry in
	 * strList throws.
	 */
	public static int indexOfString(String strToFind, String[] strList) {
		 for(int i=0; i<strList.length; i++) {
		   if(strList[i].equals(strToFind)) {
		     return i;
		   }
		 }
		 return -1;
	}
	
	/**
	 * Maps a value through two parallel resource arrays: it finds the value's position in the
	 * arrayindex array and returns the entry at that position in array. For example, "b" found at
	 * index 1 of {"a","b"} yields entries[1]. Returns an empty string when the value is absent;
	 * entries must be at least as long as the index array.
	 */
	public static String getArrayValue(Context context, int array, int arrayindex, String value) {
		String ret = "";
		String[] entries = context.getResources().getStringArray(array);
		int index = indexOfString(value, context.getResources().getStringArray(arrayindex));
		if(index >= 0) {
			ret = entries[index];
			Log.w("homedevice", "get array value = " + ret);
		}
		return ret;
	}
	
	
	/**
	 * Maps checked to "on", unchecked to "off", and a null button to an empty string.
	 */
	public static String getSwitchState(CompoundButton toggleButton) {
		if(toggleButton != null)
			return toggleButton.isChecked() ? "on" : "off";
		else
			return "";
	}
	
	public static String getSwitchState(ExtendedToggleButton toggleButton) {
		if(toggleButton != null)
			return toggleButton.isChecked() ? "on" : "off";
		else
			return "";
	}
	
	/**
	 * Returns 1 or 0 for the checked state and -1 for a null button, so callers can tell a missing
	 * widget from an off one.
	 */
	public static int getSwitchValue(ExtendedToggleButton toggleButton) {
		if(toggleButton != null)
			return toggleButton.isChecked() ? 1 : 0;
		else
			return -1;
	}
	
	
	/**
	 * The one Toast shared by showToast and cancelToast; it is created on the first show and
	 * reused afterwards.
	 */
	private static Toast toast = null;
	
	public static void cancelToast(){
		if(toast != null ){
			toast.cancel();
		}
	}
	
	/**
	 * Resolves the string resource, then delegates to the String overload.
	 */
	public static void showToast(int id, Context context) {
		String message = context.getString(id);
		showToast(message, context);
	}

	/**
	 * Inflates toast_layout on every call, puts the message into its text view, and shows it
	 * centred with a y offset of -10 for the short duration.
	 */
	public static void showToast(String message, Context context) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_layout, null);
		
		TextView textView = (TextView) layout.findViewById(R.id.text);
		textView.setText(message);
		
		// The Toast is built with the context of the first call and kept across all later calls.
		if(toast == null)
			toast = new Toast(context);
		
		toast.setGravity(Gravity.CENTER, 0, -10);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
	public static boolean isIpv4(String ip) {
		if(ip.length() <= 0 || ip.charAt(0) == '.' || ip.charAt(ip.length() - 1) == '.') {
			return false;
		}

		int num = 0;
		int dotNum = 0;
		String appendStr = "";
		for(int i = 0; i < ip.length(); ++i) {
			if(ip.charAt(i) == '.') {
				++dotNum;
				if(appendStr.length() <= 0 || appendStr.length() > 3)
					return false;
				// The length check above caps the octet at 3 digits, so parseInt cannot overflow
				// here.
				num = Integer.parseInt(appendStr);
				if(num > 255)
					return false;

				appendStr = "";
				continue;
			}

			if(ip.charAt(i) < '0' || ip.charAt(i) > '9') {
				return false;
			} else {
				appendStr = appendStr + String.valueOf(ip.charAt(i));
			}
		}

		// the last octet has no trailing dot, so check it here
		if(appendStr.length() > 3 || Integer.parseInt(appendStr) > 255)
			return false;

		return dotNum == 3;
	}

	/**
	 * True only when there are four dot-separated parts and the first three are 192, 168 and 2;
	 * the fourth part is not examined. A non-numeric part among the first three makes parseInt
	 * throw.
	 */
	public static boolean isHomeSubnet(String ip) {
		String[] ips = ip.split("\\.");
		if(ips.length != 4)
			return false;

		if(Integer.parseInt(ips[0]) != 192)
			return false;
		
		if(Integer.parseInt(ips[1]) != 168)
			return false;
		
		if(Integer.parseInt(ips[2]) != 2)
			return false;

		return true;
	}

	
	public static boolean isValidNetmask(String netmask) {
		if(isIpv4(netmask)) {
			String mask = "";
			
			String[] masks = netmask.split("\\.");
			
			mask += toBinaryOctet(masks[0]);
			mask += toBinaryOctet(masks[1]);
			mask += toBinaryOctet(masks[2]);
			mask += toBinaryOctet(masks[3]);
			
			if(-1 != mask.indexOf("01"))
				return false;
				
			return true;
		} else
			return false;
			
	}

	
	
	/**
	 * Adding 256 forces a 9-bit binary string whose leading 1 is then dropped, which leaves
	 * exactly 8 zero-padded digits: 5 becomes 261 = 100000101, then 00000101. Expects values 0 to
	 * 255.
	 */
	public static String toBinaryOctet(String octet) {
		return Integer.toBinaryString(Integer.parseInt(octet) + 256).substring(1);
	}

	/**
	 * Accepts exactly 17 characters that split on colons into six two-character hex pairs, in
	 * either case, such as 00:1A:2b:3C:4d:5E; any other separator fails.
	 */
	public static boolean isMacAddress(String macAddr) {
		if(macAddr.length() != 17 || macAddr.charAt(0) == ':' || macAddr.charAt(macAddr.length() - 1) == ':')
			return false;
		String[] strs = macAddr.split(":");
		if(strs.length != 6) {
			return false;
		} else {
			for(int i = 0; i < strs.length; ++i) {
				if(strs[i].length() != 2)
					return false;

				for(int n = 0; n < strs[i].length(); ++n) {
	
					if(isHexChar(strs[i].charAt(n)))
						continue;
					else
						return false;
				}
			}

			return true;
		}
		
	}
	
	public static boolean isHexChar(char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}
	
	/**
	 * Inclusive at both ends.
	 */
	public static boolean inRange(long num, long lowerLimit, long higherLimit) {
		return !(num < lowerLimit) && num <= higherLimit;
	}
	
	public static Long ipToLong(String ipAddr) {
		String[] addrArray = ipAddr.split("\\.");
		
		if(addrArray.length != 4)
			return (long) -1;
		
		for(int i =0; i<addrArray.length; ++i) {
			int num = Integer.parseInt(addrArray[i]);
			// Pads single-digit hex so every octet takes exactly two digits and the byte positions
			// stay aligned.
			if((num < 16))
				addrArray[i] = "0" + Integer.toHexString(num);
			else
				addrArray[i] = Integer.toHexString(num);
		}
		
		
		return Long.parseLong(addrArray[0]+addrArray[1]+addrArray[2]+addrArray[3],16);
		
	}
	
	/**
	 * Returns true at the first device whose non-empty Yiaddr is numerically below ipLowerLimit or
	 * above ipHigherLimit; devices with an empty Yiaddr are skipped, and an empty array gives
	 * false.
	 */
	public static boolean hasMacOutOfIpRange(String ipLowerLimit, String ipHigherLimit, BindMac[] devices) {
		for (int i = 0; i < devices.length; ++i) {
			if (devices[i].Yiaddr.length() > 0)
				if (ipToLong(devices[i].Yiaddr) < ipToLong(ipLowerLimit)
						|| ipToLong(devices[i].Yiaddr) > ipToLong(ipHigherLimit))
					return true;
		}
		return false;
	}
	
	/**
	 * Exact, case-sensitive comparison against each device's Chaddr.
	 */
	public static boolean containsMac(String mac, BindMac[] devices) {
		for (int i = 0; i < devices.length; ++i) {
			if (devices[i].Chaddr.equals(mac))
				return true;
		}
		return false;
	}
	
	/**
	 * Accepts 1 to 5 ASCII digits whose value lies in 0 to 65535; the length and digit checks keep
	 * parseInt from throwing. "65536" fails the range, "8a" fails the digit check, and "0" passes.
	 */
	public static boolean isValidPort(String port){
		if(port.length() <=0 || port.length() > 5) {
			return false;
		}
		for(int i = 0; i < port.length(); ++i) {
			if(port.charAt(i) < '0' || port.charAt(i) > '9')
				return false;
		}
		int portNum = Integer.parseInt(port);
		if(!inRange(portNum, 0, 65535)) 
			return false;
		
		return true;
	}
	
	/**
	 * False for empty text or text that starts or ends with a space; tabs and inner spaces are
	 * allowed.
	 */
	public static boolean isTrimmedNonEmpty(String text){
		if (text.length()<=0 || text.startsWith(" ") || text.endsWith(" ")) 
			return false;

		return true;
	}
	
	/**
	 * True only when the text has exactly size characters and every one is a hex digit.
	 */
	public static boolean isHexOfLength(String text, int size) {
		if(text.length() != size)
			return false;
		else {

			for(int i = 0; i<size; ++i) {

				if(isHexChar(text.charAt(i)))
					continue;
				else
					return false;
			}
		}

		return true;
	}
	
	/**
	 * Rejects a name containing any of / : * ? < > | a double quote, a newline or a tab; the
	 * backslash in the pattern only escapes the colon, so backslashes pass. An empty name passes.
	 */
	public static boolean isValidFileName(String fileName) {
		String pattern = "[/\\:*?<>|\"\n\t]";
		
		Pattern r = Pattern.compile(pattern);
		Matcher m = r.matcher(fileName);
		if(m.find())
			return false;
		return true;
	}
	
}
