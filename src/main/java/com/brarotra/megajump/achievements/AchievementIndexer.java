/*
 * Integer ids for the game's achievements, numbered consecutively from 0 to 33, which makes 34
 * constants. Because the ids are dense and start at zero, they can serve as array or list indices.
 * A new achievement should take the next free number, 34, so the sequence has no gaps or
 * duplicates. The names are used exactly as written, and the values carry no other meaning in this
 * file.
 */
package com.brarotra.megajump.achievements;

public final class AchievementIndexer
{
	/**
	 * Ids begin at 0. Renumbering an existing constant changes which achievement any stored or
	 * indexed data refers to.
	 */
	public static final int Hill_Top                               =   0;
	public static final int Mountain_Top                           =   1;	
	public static final int Top_of_Everest                         =   2;
	public static final int Reach_the_Sky                          =   3;	
	public static final int Outer_Space                            =   4;
	public static final int First_Bucket_of_Gold                   =   5;
	public static final int Middle_Class                           =   6;	
	public static final int Rich_Man                               =   7;
	public static final int Millionaire                            =   8;
	public static final int Billionaire                            =   9;
	public static final int Attractive                             =  10;
	public static final int It_sucks                               =  11;
	public static final int All_Are_Mine                           =  12;
	public static final int Star_up                                =  13;
	public static final int Bling_Bling                            =  14;
	public static final int American_Idol                          =  15;
	public static final int Give_me_power                          =  16;
	public static final int Superman                               =  17;
	public static final int Save_the_World                         =  18;
	public static final int Float_up                               =  19;
	public static final int Big_Man                                =  20;
	public static final int Shower_Bubbles                         =  21;
	public static final int Beat_It                                =  22;
	public static final int Monster_Hunter                         =  23;
	public static final int The_Killer                             =  24;
	public static final int Magic_Feather                          =  25;
	public static final int Birdman                                =  26;
	public static final int Phoenix                                =  27;
	public static final int My_Wings                               =  28;
	public static final int Fly_Higher                             =  29;
	public static final int Like_an_Eagle                          =  30;
	public static final int Ride_up                                =  31;
	public static final int Rocket_Hobbyist                        =  32;
	/**
	 * The highest id, 33, is the last one in use; any new constant follows it.
	 */
	public static final int Rocket_Scientist                       =  33;
}
