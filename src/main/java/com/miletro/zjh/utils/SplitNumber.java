/*
 * Splits an integer into its digits, either as ints or as strings. Both methods branch on the size
 * of num. From five digits up, getNumber keeps only the digits that count ten-thousands and
 * appends a "-1" entry. It returns null from 100,000,000 upward.
 */
package com.miletro.zjh.utils;

/**
 * 把数值拆分成各位数字
 */
public class SplitNumber {

	/**
	 * 把数值拆分成数字数组（三位及以上时按截取的子串拆分）
	 */
	public static int[] getNumbers(int num){
		// The four branches below cover every int value, so getNumbers never returns null.
		int[] temps = null;
		
		// Negative values also land here and come back as one element, e.g. -7 gives [-7].
		if( num < 10){
			temps = new int[1];
			temps[0] = num;
		}else if(num == 10){
			// temps[1] keeps Java's default of 0, giving [1, 0].
			temps = new int[2];
			temps[0] = 1;
		}else if(10 < num && num < 100){
			temps = new int[2];
			String aaa = new String(num+"");
			String ccc = aaa.substring(aaa.length()-1);
			temps[0] = num/10;
			temps[1] = Integer.parseInt(ccc);
		}else if(num >= 100){
			// Takes three overlapping substrings. For a three-digit number they are its single
			// digits, e.g. 345 gives 3, 4, 5. Longer numbers give multi-digit pieces, e.g. 1234
			// gives 12, 23, 34.
			temps = new int[3];
			String aaa = new String(num+"");
			String sa = aaa.substring(0, aaa.length()-2);
			String sb = aaa.substring(1, aaa.length()-1);
			String sc = aaa.substring(2, aaa.length()-0);
			
			temps[0] = Integer.parseInt(sa);
			temps[1] = Integer.parseInt(sb);
			temps[2] = Integer.parseInt(sc);
		}
		return temps;
	}
	
	
	/**
	 * 把数值拆分成各位数字的字符串，五位及以上只取万以上的位数，并以"-1"结尾
	 */
	public static String[] getNumber(int num){
		
		String[] temps = null;
		// Negative numbers also land here as a single string such as "-5".
		if( num < 10){ //1位数
			temps = new String[1];
			temps[0] = num+"";
		}else if(num == 10){
			temps = new String[2];
			temps[0] = "1";
			temps[1] = "0";
		}else if(num < 100){ //2位数
			temps = new String[2];
			String aaa = new String(num+"");
			String ccc = aaa.substring(aaa.length()-1);
			temps[0] = (num/10)+"";
			temps[1] = ccc;
		}else if(num < 1000){ //3位数
			String aaa = num+"";
			String paa = aaa.substring(0, 1);
			String pbb = aaa.substring(1, 2);
			String pnn = aaa.substring(2, 3);
			
			temps = new String[3];
			temps[0] = paa;
			temps[1] = pbb;
			temps[2] = pnn;
		}else if(num < 10000){ //4位数
			String aaa = num+"";
			String paa = aaa.substring(0, 1);
			String pbb = aaa.substring(1, 2);
			String pnn = aaa.substring(2, 3);
			String ppp = aaa.substring(3, 4);

			temps = new String[4];
			temps[0] = paa;
			temps[1] = pbb;
			temps[2] = pnn;
			temps[3] = ppp;
		}else if(num < 100000){ //5位数 万(END of Num)
			String aaa = num+"";
			String paa = aaa.substring(0, 1);
			
			temps = new String[2];
			temps[0] = paa;
			temps[1] = "-1";
		}else if(num < 1000000){ //6位数 10万
			String aaa = num+"";
			String paa = aaa.substring(0, 1);
			String pbb = aaa.substring(1, 2);
			
			temps = new String[3];
			temps[0] = paa;
			temps[1] = pbb;
			temps[2] = "-1";
		}else if(num < 10000000){ //7位数 100万
			String aaa = num+"";
			String paa = aaa.substring(0, 1);
			String pbb = aaa.substring(1, 2);
			String pnn = aaa.substring(2, 3);
			
			temps = new String[4];
			temps[0] = paa;
			temps[1] = pbb;
			temps[2] = pnn;
			temps[3] = "-1";
		}else if(num < 100000000){ //8位数 1000万
			String aaa = num+"";
			String paa = aaa.substring(0, 1);
			String pbb = aaa.substring(1, 2);
			String pnn = aaa.substring(2, 3);
			String ppp = aaa.substring(3, 4);
			
			temps = new String[5];
			temps[0] = paa;
			temps[1] = pbb;
			temps[2] = pnn;
			temps[3] = ppp;
			temps[4] = "-1";
		}
		return temps;
	}
}
