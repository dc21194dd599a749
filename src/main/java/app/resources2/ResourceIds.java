/*
 * Holds two kinds of public static final data: int constants whose values run from 0 to 49, and
 * int arrays of attribute ids. Each array is built from android.R.attr fields, literal ids, or
 * both. No methods exist, so other code reads these fields directly, and because the class is
 * abstract it cannot be created with new. The int constants are compile-time constants that
 * callers copy into their own bytecode, while the arrays are built once when the class is
 * initialized. No field refers to another, so any pairing of a constant with an array lives only
 * in the code that uses them.
 */
package app.resources2;

/**
 * Attribute index constants and attribute id arrays used to read styled attributes.
 */
public abstract class ResourceIds {
	/**
	 * Each constant has a constant initializer, so javac copies its value into every class that
	 * reads it. If a value here changes, callers compiled earlier keep the old number until they
	 * are recompiled. Reading one of these constants also does not trigger class initialization,
	 * so the arrays below are not built by it.
	 */
	public static final int attrIndexA0 = 16;
	public static final int attrIndexA1 = 2;
	/**
	 * Equal values across constants are allowed and are common: attrIndexA1 and attrIndexA2 are
	 * both 2. Nothing in the field itself records which array a constant is meant to index.
	 */
	public static final int attrIndexA2 = 2;
	public static final int attrIndexA4 = 10;
	public static final int attrIndexB0 = 17;
	public static final int attrIndexB2 = 3;
	public static final int attrIndexB4 = 11;
	public static final int attrIndexC0 = 18;
	public static final int attrIndexC2 = 4;
	/**
	 * Constants ending in 3 form one unbroken run: attrIndexC3 = 0, attrIndexD3 = 1, and so on,
	 * each next letter adding one, up to attrIndexZ3 = 23. That is 24 letters, C through Z, mapped
	 * to 0 through 23.
	 */
	public static final int attrIndexC3 = 0;
	public static final int attrIndexC4 = 12;
	/**
	 * The constants without a digit restart at 0 several times: D through H give 0 to 4, K through
	 * V give 0 to 11, and X, Y, Z give 0 to 2. Because of those repeats, two of these names used
	 * as case labels in one switch would be a duplicate-label compile error.
	 */
	public static final int attrIndexD = 0;
	public static final int attrIndexD0 = 19;
	public static final int attrIndexD2 = 5;
	public static final int attrIndexD3 = 1;
	public static final int attrIndexD4 = 13;
	public static final int attrIndexE = 1;
	public static final int attrIndexE0 = 20;
	public static final int attrIndexE2 = 6;
	public static final int attrIndexE3 = 2;
	public static final int attrIndexE4 = 14;
	public static final int attrIndexF = 2;
	public static final int attrIndexF0 = 21;
	public static final int attrIndexF2 = 7;
	public static final int attrIndexF3 = 3;
	public static final int attrIndexF4 = 15;
	public static final int attrIndexG = 3;
	public static final int attrIndexG0 = 22;
	public static final int attrIndexG2 = 8;
	public static final int attrIndexG3 = 4;
	public static final int attrIndexG4 = 16;
	public static final int attrIndexH = 4;
	public static final int attrIndexH0 = 23;
	public static final int attrIndexH2 = 9;
	public static final int attrIndexH3 = 5;
	public static final int attrIndexH4 = 17;
	/**
	 * The suffix-0 run climbs one per letter from attrIndexA0 = 16 through attrIndexT0 = 35, then
	 * continues with U0, V0 and W0 at 37, 38 and 39.
	 */
	public static final int attrIndexI0 = 24;
	public static final int attrIndexI2 = 10;
	public static final int attrIndexI3 = 6;
	public static final int attrIndexI4 = 18;
	public static final int attrIndexJ0 = 25;
	public static final int attrIndexJ1 = 0;
	public static final int attrIndexJ2 = 11;
	public static final int attrIndexJ3 = 7;
	public static final int attrIndexJ4 = 19;
	/**
	 * attrIndexK starts the second run of digitless constants at 0, so it shares its value with
	 * attrIndexD. attrIndexV closes that run at 11.
	 */
	public static final int attrIndexK = 0;
	public static final int attrIndexK0 = 26;
	public static final int attrIndexK1 = 1;
	public static final int attrIndexK2 = 12;
	public static final int attrIndexK3 = 8;
	public static final int attrIndexK4 = 20;
	public static final int attrIndexL = 1;
	public static final int attrIndexL0 = 27;
	public static final int attrIndexL1 = 2;
	public static final int attrIndexL2 = 13;
	public static final int attrIndexL3 = 9;
	public static final int attrIndexL4 = 21;
	public static final int attrIndexM = 2;
	public static final int attrIndexM0 = 28;
	public static final int attrIndexM1 = 3;
	public static final int attrIndexM2 = 14;
	public static final int attrIndexM3 = 10;
	public static final int attrIndexM4 = 22;
	public static final int attrIndexN = 3;
	public static final int attrIndexN0 = 29;
	public static final int attrIndexN1 = 4;
	public static final int attrIndexN2 = 15;
	public static final int attrIndexN3 = 11;
	public static final int attrIndexN4 = 23;
	public static final int attrIndexO = 4;
	public static final int attrIndexO0 = 30;
	public static final int attrIndexO1 = 5;
	public static final int attrIndexO2 = 16;
	public static final int attrIndexO3 = 12;
	public static final int attrIndexO4 = 24;
	public static final int attrIndexP = 5;
	public static final int attrIndexP0 = 31;
	public static final int attrIndexP1 = 6;
	public static final int attrIndexP2 = 17;
	public static final int attrIndexP3 = 13;
	public static final int attrIndexP4 = 25;
	public static final int attrIndexQ = 6;
	public static final int attrIndexQ0 = 32;
	public static final int attrIndexQ1 = 7;
	public static final int attrIndexQ2 = 18;
	public static final int attrIndexQ3 = 14;
	public static final int attrIndexQ4 = 26;
	public static final int attrIndexR = 7;
	public static final int attrIndexR0 = 33;
	public static final int attrIndexR1 = 8;
	public static final int attrIndexR2 = 19;
	public static final int attrIndexR3 = 15;
	public static final int attrIndexR4 = 27;
	public static final int attrIndexS = 8;
	public static final int attrIndexS0 = 34;
	public static final int attrIndexS1 = 9;
	public static final int attrIndexS2 = 20;
	public static final int attrIndexS3 = 16;
	public static final int attrIndexS4 = 28;
	public static final int attrIndexT = 9;
	public static final int attrIndexT0 = 35;
	public static final int attrIndexT1 = 10;
	public static final int attrIndexT3 = 17;
	public static final int attrIndexT4 = 29;
	public static final int attrIndexU = 10;
	public static final int attrIndexU0 = 37;
	public static final int attrIndexU1 = 11;
	public static final int attrIndexU3 = 18;
	public static final int attrIndexU4 = 30;
	public static final int attrIndexV = 11;
	public static final int attrIndexV0 = 38;
	public static final int attrIndexV1 = 12;
	public static final int attrIndexV3 = 19;
	public static final int attrIndexV4 = 31;
	public static final int attrIndexW0 = 39;
	public static final int attrIndexW1 = 13;
	public static final int attrIndexW3 = 20;
	public static final int attrIndexW4 = 32;
	/**
	 * attrIndexX, attrIndexY and attrIndexZ give 0, 1 and 2, the third restart among the digitless
	 * names.
	 */
	public static final int attrIndexX = 0;
	public static final int attrIndexX1 = 14;
	public static final int attrIndexX3 = 21;
	public static final int attrIndexX4 = 33;
	public static final int attrIndexY = 1;
	/**
	 * Suffix 0 restarts here: attrIndexY0 = 0 and attrIndexZ0 = 1 follow attrIndexW0 = 39. So a
	 * larger letter does not imply a larger value within a suffix.
	 */
	public static final int attrIndexY0 = 0;
	public static final int attrIndexY1 = 15;
	/**
	 * attrIndexY2 = 0 breaks from the suffix-2 run, which went from attrIndexA2 = 2 up to
	 * attrIndexS2 = 20.
	 */
	public static final int attrIndexY2 = 0;
	public static final int attrIndexY3 = 22;
	public static final int attrIndexY4 = 34;
	public static final int attrIndexZ = 2;
	public static final int attrIndexZ0 = 1;
	public static final int attrIndexZ1 = 18;
	public static final int attrIndexZ3 = 23;
	public static final int attrIndexZ4 = 35;
	/**
	 * The lowercase-letter names continue each suffix family with their own values. Examples are
	 * attrIndexLowerA2 = 19 and attrIndexLowerA4 = 24, even though attrIndexZ4 above is 35.
	 */
	public static final int attrIndexLowerA0 = 3;
	public static final int attrIndexLowerA1 = 2;
	public static final int attrIndexLowerA2 = 19;
	public static final int attrIndexLowerA3 = 0;
	public static final int attrIndexLowerA4 = 24;
	/**
	 * Suffix 5 holds the largest values in the file, from 36 here up to 49. An index is only
	 * usable on an array longer than the index itself. For example, 36 fits styleableAttrIdsJ0,
	 * which has 40 entries, but not styleableAttrIdsQ5, which has 30.
	 */
	public static final int attrIndexLowerA5 = 36;
	public static final int attrIndexLowerB0 = 4;
	public static final int attrIndexLowerB1 = 3;
	public static final int attrIndexLowerB5 = 37;
	public static final int attrIndexLowerC0 = 5;
	public static final int attrIndexLowerC1 = 4;
	public static final int attrIndexLowerC4 = 0;
	public static final int attrIndexLowerC5 = 38;
	public static final int attrIndexLowerD0 = 6;
	public static final int attrIndexLowerD1 = 5;
	public static final int attrIndexLowerD3 = 0;
	public static final int attrIndexLowerD4 = 1;
	public static final int attrIndexLowerD5 = 39;
	public static final int attrIndexLowerE0 = 7;
	public static final int attrIndexLowerE3 = 1;
	public static final int attrIndexLowerE4 = 2;
	public static final int attrIndexLowerE5 = 40;
	public static final int attrIndexLowerF0 = 8;
	public static final int attrIndexLowerF3 = 2;
	public static final int attrIndexLowerF4 = 3;
	public static final int attrIndexLowerF5 = 41;
	public static final int attrIndexLowerG0 = 9;
	public static final int attrIndexLowerG2 = 0;
	public static final int attrIndexLowerG3 = 3;
	public static final int attrIndexLowerG4 = 4;
	public static final int attrIndexLowerG5 = 42;
	public static final int attrIndexLowerH2 = 1;
	public static final int attrIndexLowerH3 = 4;
	public static final int attrIndexLowerH4 = 5;
	public static final int attrIndexLowerH5 = 45;
	public static final int attrIndexLowerI3 = 5;
	public static final int attrIndexLowerI4 = 6;
	public static final int attrIndexLowerI5 = 46;
	public static final int attrIndexLowerJ2 = 0;
	public static final int attrIndexLowerJ3 = 6;
	public static final int attrIndexLowerJ4 = 7;
	public static final int attrIndexLowerJ5 = 47;
	/**
	 * attrIndexLowerK0 restarts suffix 0 at 0. The run then rises one per letter to
	 * attrIndexLowerZ0 = 15.
	 */
	public static final int attrIndexLowerK0 = 0;
	public static final int attrIndexLowerK3 = 7;
	public static final int attrIndexLowerK4 = 8;
	public static final int attrIndexLowerK5 = 48;
	/**
	 * A fourth digitless run starts here: attrIndexLowerL through attrIndexLowerS take 0 through
	 * 7.
	 */
	public static final int attrIndexLowerL = 0;
	public static final int attrIndexLowerL0 = 1;
	public static final int attrIndexLowerL2 = 0;
	public static final int attrIndexLowerL3 = 8;
	public static final int attrIndexLowerL4 = 9;
	/**
	 * At 49, attrIndexLowerL5 is the highest value in the file. Among the arrays below, only
	 * styleableAttrIdsB (125 entries) and styleableAttrIdsP4 (50 entries) are long enough for it,
	 * since a 50-entry array has indices 0 to 49.
	 */
	public static final int attrIndexLowerL5 = 49;
	public static final int attrIndexLowerM = 1;
	public static final int attrIndexLowerM0 = 2;
	public static final int attrIndexLowerM2 = 1;
	public static final int attrIndexLowerM3 = 9;
	public static final int attrIndexLowerM4 = 10;
	public static final int attrIndexLowerN = 2;
	public static final int attrIndexLowerN0 = 3;
	/**
	 * Suffix 1 restarts at 0 here, after attrIndexLowerD1 = 5.
	 */
	public static final int attrIndexLowerN1 = 0;
	public static final int attrIndexLowerN4 = 12;
	/**
	 * Suffix 5 drops from 49 back to 0. attrIndexLowerN5, attrIndexLowerO5 and attrIndexLowerP5
	 * take 0, 1 and 2.
	 */
	public static final int attrIndexLowerN5 = 0;
	public static final int attrIndexLowerO = 3;
	public static final int attrIndexLowerO0 = 4;
	public static final int attrIndexLowerO1 = 1;
	public static final int attrIndexLowerO2 = 0;
	public static final int attrIndexLowerO4 = 14;
	public static final int attrIndexLowerO5 = 1;
	public static final int attrIndexLowerP = 4;
	public static final int attrIndexLowerP0 = 5;
	public static final int attrIndexLowerP2 = 1;
	public static final int attrIndexLowerP3 = 0;
	public static final int attrIndexLowerP5 = 2;
	public static final int attrIndexLowerQ = 5;
	public static final int attrIndexLowerQ0 = 6;
	public static final int attrIndexLowerQ3 = 1;
	/**
	 * attrIndexLowerQ4 = 0 starts the last suffix-4 run. It rises one per letter through
	 * attrIndexLowerZ4 = 9, ten letters in all.
	 */
	public static final int attrIndexLowerQ4 = 0;
	public static final int attrIndexLowerR = 6;
	public static final int attrIndexLowerR0 = 7;
	public static final int attrIndexLowerR1 = 0;
	public static final int attrIndexLowerR2 = 0;
	public static final int attrIndexLowerR3 = 2;
	public static final int attrIndexLowerR4 = 1;
	public static final int attrIndexLowerS = 7;
	public static final int attrIndexLowerS0 = 8;
	public static final int attrIndexLowerS2 = 1;
	public static final int attrIndexLowerS3 = 3;
	public static final int attrIndexLowerS4 = 2;
	public static final int attrIndexLowerT0 = 9;
	public static final int attrIndexLowerT1 = 0;
	public static final int attrIndexLowerT2 = 2;
	public static final int attrIndexLowerT3 = 4;
	public static final int attrIndexLowerT4 = 3;
	public static final int attrIndexLowerU0 = 10;
	public static final int attrIndexLowerU1 = 1;
	public static final int attrIndexLowerU3 = 5;
	public static final int attrIndexLowerU4 = 4;
	/**
	 * attrIndexLowerV and attrIndexLowerW take 0 and 1, the last digitless run.
	 */
	public static final int attrIndexLowerV = 0;
	public static final int attrIndexLowerV0 = 11;
	public static final int attrIndexLowerV4 = 5;
	public static final int attrIndexLowerW = 1;
	public static final int attrIndexLowerW0 = 12;
	public static final int attrIndexLowerW4 = 6;
	public static final int attrIndexLowerX0 = 13;
	public static final int attrIndexLowerX4 = 7;
	public static final int attrIndexLowerY0 = 14;
	public static final int attrIndexLowerY1 = 0;
	public static final int attrIndexLowerY2 = 0;
	public static final int attrIndexLowerY4 = 8;
	public static final int attrIndexLowerZ0 = 15;
	public static final int attrIndexLowerZ1 = 1;
	public static final int attrIndexLowerZ2 = 1;
	public static final int attrIndexLowerZ4 = 9;

	/**
	 * 29 entries, all literal ids, with values rising from first to last. Five of the six entries
	 * in buttonAttrIds also appear here. So do ten of the literals in styleableAttrIdsQ5,
	 * including the six consecutive values 2130968780 to 2130968785.
	 */
	public static final int[] themeAttrIds = new int[] {
		2130968635,
		2130968642,
		2130968643,
		2130968780,
		2130968781,
		2130968782,
		2130968783,
		2130968784,
		2130968785,
		2130968812,
		2130968822,
		2130968823,
		2130968842,
		2130968937,
		2130968943,
		2130968951,
		2130968952,
		2130968954,
		2130968966,
		2130968980,
		2130969082,
		2130969114,
		2130969139,
		2130969143,
		2130969144,
		2130969233,
		2130969236,
		2130969310,
		2130969320
	};

	/**
	 * A one-element array holding android.R.attr.layout_gravity, which is also the first entry of
	 * styleableAttrIdsJ1 and styleableAttrIdsE1b. It is a separate array object from those, so a
	 * == comparison with them is false.
	 */
	public static final int[] windowAttrIds = new int[] {
		android.R.attr.layout_gravity
	};

	/**
	 * A one-element array holding android.R.attr.minWidth, the same value that opens
	 * styleableAttrIdsI0.
	 */
	public static final int[] colorAttrIds = new int[] {
		android.R.attr.minWidth
	};

	/**
	 * Zero length, so indexing it at any position throws ArrayIndexOutOfBoundsException. Every int
	 * constant above would be out of range for it.
	 */
	public static final int[] emptyAttrIds = new int[] {};

	/**
	 * Six literal ids in ascending order. All of them except 2130968745 are also in themeAttrIds.
	 */
	public static final int[] buttonAttrIds = new int[] {
		2130968635,
		2130968642,
		2130968745,
		2130968937,
		2130969236,
		2130969320
	};

	/**
	 * Two literal ids in ascending order.
	 */
	public static final int[] dialogAttrIds = new int[] {
		2130968863,
		2130968967
	};

	/**
	 * Eight entries: the framework layout attribute first, then seven literal ids in ascending
	 * order.
	 */
	public static final int[] listAttrIds = new int[] {
		android.R.attr.layout,
		2130968689,
		2130968690,
		2130969071,
		2130969072,
		2130969111,
		2130969193,
		2130969202
	};

	/**
	 * Six framework attribute references and no literals. styleableAttrIdsW3 lists the same six in
	 * the same order but is a distinct array, so Arrays.equals on the two is true while == is
	 * false.
	 */
	public static final int[] frameAttrIds = new int[] {
		android.R.attr.dither,
		android.R.attr.visible,
		android.R.attr.variablePadding,
		android.R.attr.constantSize,
		android.R.attr.enterFadeDuration,
		android.R.attr.exitFadeDuration
	};

	/**
	 * Two framework references. Its second entry, drawable, is also the first entry of
	 * imageAttrIds and the only entry of styleableAttrIdsX3.
	 */
	public static final int[] textAttrIds = new int[] {
		android.R.attr.id,
		android.R.attr.drawable
	};

	/**
	 * Four framework references in a fixed order. Valid positions are 0 to 3.
	 */
	public static final int[] imageAttrIds = new int[] {
		android.R.attr.drawable,
		android.R.attr.toId,
		android.R.attr.fromId,
		android.R.attr.reversible
	};

	/**
	 * Three framework references followed by five literal ids. The literal 2130968842 also appears
	 * in themeAttrIds and in several styleable arrays below.
	 */
	public static final int[] menuAttrIds = new int[] {
		android.R.attr.background,
		android.R.attr.touchscreenBlocksFocus,
		android.R.attr.keyboardNavigationCluster,
		2130968842,
		2130968864,
		2130969063,
		2130969064,
		2130969227
	};

	/**
	 * Four literal ids and no framework references.
	 */
	public static final int[] tabAttrIds = new int[] {
		2130969220,
		2130969221,
		2130969223,
		2130969224
	};

	/**
	 * Two consecutive literal ids, 2130969061 and 2130969062.
	 */
	public static final int[] toolbarAttrIds = new int[] {
		2130969061,
		2130969062
	};

	/**
	 * The framework src attribute followed by three literal ids, four entries in all.
	 */
	public static final int[] chipAttrIds = new int[] {
		android.R.attr.src,
		2130969212,
		2130969308,
		2130969309
	};

	/**
	 * The framework thumb attribute, also found in styleableAttrIdsY3, followed by three
	 * consecutive literal ids.
	 */
	public static final int[] cardAttrIds = new int[] {
		android.R.attr.thumb,
		2130969304,
		2130969305,
		2130969306
	};

	/**
	 * Seven framework references: textAppearance followed by the six compound-drawable attributes.
	 */
	public static final int[] sliderAttrIds = new int[] {
		android.R.attr.textAppearance,
		android.R.attr.drawableTop,
		android.R.attr.drawableBottom,
		android.R.attr.drawableLeft,
		android.R.attr.drawableRight,
		android.R.attr.drawableStart,
		android.R.attr.drawableEnd
	};

	/**
	 * 21 entries: textAppearance, then 20 literal ids. Its last two literals, 2130969269 and
	 * 2130969296, also close styleableAttrIdsB4.
	 */
	public static final int[] styleableAttrIdsA = new int[] {
		android.R.attr.textAppearance,
		2130968629,
		2130968630,
		2130968631,
		2130968632,
		2130968633,
		2130968827,
		2130968828,
		2130968829,
		2130968830,
		2130968832,
		2130968833,
		2130968834,
		2130968835,
		2130968887,
		2130968890,
		2130968900,
		2130969000,
		2130969065,
		2130969269,
		2130969296
	};

	/**
	 * At 125 entries this is the longest array: two framework window attributes, then 123 literal
	 * ids starting at 2130968576 and rising. Any int constant in this class is a valid index into
	 * it, since the largest is 49.
	 */
	public static final int[] styleableAttrIdsB = new int[] {
		android.R.attr.windowIsFloating,
		android.R.attr.windowAnimationStyle,
		2130968576,
		2130968577,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968590,
		2130968591,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968610,
		2130968616,
		2130968617,
		2130968618,
		2130968619,
		2130968627,
		2130968666,
		2130968682,
		2130968683,
		2130968684,
		2130968685,
		2130968686,
		2130968692,
		2130968693,
		2130968705,
		2130968712,
		2130968751,
		2130968752,
		2130968753,
		2130968754,
		2130968755,
		2130968756,
		2130968757,
		2130968764,
		2130968765,
		2130968772,
		2130968792,
		2130968819,
		2130968820,
		2130968821,
		2130968824,
		2130968826,
		2130968837,
		2130968838,
		2130968839,
		2130968840,
		2130968841,
		2130968951,
		2130968965,
		2130969067,
		2130969068,
		2130969069,
		2130969070,
		2130969073,
		2130969074,
		2130969075,
		2130969076,
		2130969077,
		2130969078,
		2130969079,
		2130969080,
		2130969081,
		2130969124,
		2130969125,
		2130969126,
		2130969138,
		2130969140,
		2130969148,
		2130969150,
		2130969151,
		2130969152,
		2130969176,
		2130969178,
		2130969179,
		2130969180,
		2130969209,
		2130969210,
		2130969241,
		2130969280,
		2130969282,
		2130969283,
		2130969284,
		2130969286,
		2130969287,
		2130969288,
		2130969289,
		2130969292,
		2130969293,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969350,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969356,
		2130969357,
		2130969358,
		2130969359,
		2130969360,
		2130969361
	};

	/**
	 * Five literal ids, no framework references.
	 */
	public static final int[] styleableAttrIdsC = new int[] {
		2130968636,
		2130968646,
		2130968648,
		2130969106,
		2130969117
	};

	/**
	 * Eight literal ids. Like styleableAttrIdsJ, it starts with 2130968644 and 2130968842.
	 */
	public static final int[] styleableAttrIdsI = new int[] {
		2130968644,
		2130968842,
		2130968874,
		2130968875,
		2130968876,
		2130968877,
		2130968878,
		2130968944
	};

	/**
	 * Twelve literal ids sharing their first two values with styleableAttrIdsI.
	 */
	public static final int[] styleableAttrIdsJ = new int[] {
		2130968644,
		2130968842,
		2130968972,
		2130968975,
		2130968977,
		2130968978,
		2130968981,
		2130968993,
		2130968994,
		2130968995,
		2130968999,
		2130969109
	};

	/**
	 * Eleven entries: the framework elevation attribute first, then ten literals ending with the
	 * pair 2130969181 and 2130969184. That pair is also all of styleableAttrIdsK2.
	 */
	public static final int[] styleableAttrIdsW = new int[] {
		android.R.attr.elevation,
		2130968644,
		2130968655,
		2130968656,
		2130968657,
		2130968658,
		2130968660,
		2130968661,
		2130968662,
		2130969181,
		2130969184
	};

	/**
	 * A one-element array holding a single literal id.
	 */
	public static final int[] styleableAttrIdsH0 = new int[] {
		2130968620
	};

	/**
	 * Thirteen entries: minWidth and minHeight, then eleven literal ids.
	 */
	public static final int[] styleableAttrIdsI0 = new int[] {
		android.R.attr.minWidth,
		android.R.attr.minHeight,
		2130968696,
		2130968697,
		2130968698,
		2130968700,
		2130968701,
		2130968702,
		2130968786,
		2130968787,
		2130968788,
		2130968789,
		2130968790
	};

	/**
	 * 40 entries: six framework references, then 34 literal ids in ascending order. Valid indices
	 * are 0 to 39.
	 */
	public static final int[] styleableAttrIdsJ0 = new int[] {
		android.R.attr.textAppearance,
		android.R.attr.textColor,
		android.R.attr.ellipsize,
		android.R.attr.maxWidth,
		android.R.attr.text,
		android.R.attr.checkable,
		2130968708,
		2130968709,
		2130968711,
		2130968713,
		2130968714,
		2130968715,
		2130968717,
		2130968718,
		2130968719,
		2130968720,
		2130968721,
		2130968722,
		2130968723,
		2130968728,
		2130968729,
		2130968730,
		2130968732,
		2130968738,
		2130968739,
		2130968740,
		2130968741,
		2130968742,
		2130968743,
		2130968744,
		2130968856,
		2130968942,
		2130968955,
		2130968959,
		2130969159,
		2130969181,
		2130969184,
		2130969190,
		2130969294,
		2130969297
	};

	/**
	 * Six literal ids in ascending order.
	 */
	public static final int[] styleableAttrIdsX0 = new int[] {
		2130968707,
		2130968724,
		2130968725,
		2130968726,
		2130969203,
		2130969204
	};

	/**
	 * Sixteen literal ids in ascending order, ending with 2130969310, 2130969311 and 2130969322.
	 */
	public static final int[] styleableAttrIdsE1 = new int[] {
		2130968748,
		2130968749,
		2130968791,
		2130968865,
		2130968866,
		2130968867,
		2130968868,
		2130968869,
		2130968870,
		2130968871,
		2130969161,
		2130969163,
		2130969228,
		2130969310,
		2130969311,
		2130969322
	};

	public static final int[] styleableAttrIdsF1 = new int[] {
		2130969006,
		2130969007
	};

	/**
	 * Color, alpha and lStar from android.R.attr, then two literals. This only compiles against an
	 * SDK whose android.R.attr declares lStar.
	 */
	public static final int[] styleableAttrIdsG1 = new int[] {
		android.R.attr.color,
		android.R.attr.alpha,
		android.R.attr.lStar,
		2130968621,
		2130968998
	};

	public static final int[] styleableAttrIdsH1 = new int[] {
		android.R.attr.button,
		2130968687,
		2130968694,
		2130968695
	};

	public static final int[] styleableAttrIdsI1 = new int[] {
		2130968997,
		2130969226
	};

	/**
	 * Seven entries: layout_gravity, then six literal ids.
	 */
	public static final int[] styleableAttrIdsJ1 = new int[] {
		android.R.attr.layout_gravity,
		2130969003,
		2130969004,
		2130969005,
		2130969049,
		2130969058,
		2130969059
	};

	/**
	 * Eight literal ids in ascending order.
	 */
	public static final int[] styleableAttrIdsK1 = new int[] {
		2130968625,
		2130968626,
		2130968649,
		2130968750,
		2130968831,
		2130968903,
		2130969208,
		2130969300
	};

	public static final int[] styleableAttrIdsL1 = new int[] {
		2130968842,
		2130968872,
		2130968942,
		2130969190,
		2130969200
	};

	/**
	 * Two consecutive literals. The first, 2130968653, is also the only entry of
	 * styleableAttrIdsQ1.
	 */
	public static final int[] styleableAttrIdsM1 = new int[] {
		2130968653,
		2130968654
	};

	public static final int[] styleableAttrIdsP1 = new int[] {
		2130968644,
		2130968645,
		2130968665,
		2130968842,
		2130968856,
		2130968879,
		2130968880,
		2130968942,
		2130968953,
		2130969107,
		2130969142,
		2130969159,
		2130969181,
		2130969184,
		2130969190,
		2130969344
	};

	public static final int[] styleableAttrIdsQ1 = new int[] {
		2130968653
	};

	public static final int[] styleableAttrIdsS1 = new int[] {
		2130968989,
		2130969066
	};

	/**
	 * Seven consecutive literal ids, from 2130968891 to 2130968897.
	 */
	public static final int[] styleableAttrIdsV1 = new int[] {
		2130968891,
		2130968892,
		2130968893,
		2130968894,
		2130968895,
		2130968896,
		2130968897
	};

	/**
	 * Ten entries: five framework font attributes, then five literal ids. It needs an SDK whose
	 * android.R.attr declares ttcIndex and fontVariationSettings.
	 */
	public static final int[] styleableAttrIdsW1 = new int[] {
		android.R.attr.font,
		android.R.attr.fontWeight,
		android.R.attr.fontStyle,
		android.R.attr.ttcIndex,
		android.R.attr.fontVariationSettings,
		2130968889,
		2130968899,
		2130968900,
		2130968901,
		2130969332
	};

	public static final int[] styleableAttrIdsX1 = new int[] {
		android.R.attr.foreground,
		android.R.attr.foregroundGravity,
		2130968902
	};

	/**
	 * Twelve framework gradient-related references and no literal ids.
	 */
	public static final int[] styleableAttrIdsB1 = new int[] {
		android.R.attr.startColor,
		android.R.attr.endColor,
		android.R.attr.type,
		android.R.attr.centerX,
		android.R.attr.centerY,
		android.R.attr.gradientRadius,
		android.R.attr.tileMode,
		android.R.attr.centerColor,
		android.R.attr.startX,
		android.R.attr.startY,
		android.R.attr.endX,
		android.R.attr.endY
	};

	public static final int[] styleableAttrIdsC1 = new int[] {
		android.R.attr.color,
		android.R.attr.offset
	};

	/**
	 * Nine entries: five framework linear-layout attributes, then four literal ids.
	 */
	public static final int[] styleableAttrIdsD1 = new int[] {
		android.R.attr.gravity,
		android.R.attr.orientation,
		android.R.attr.baselineAligned,
		android.R.attr.baselineAlignedChildIndex,
		android.R.attr.weightSum,
		2130968823,
		2130968825,
		2130969108,
		2130969188
	};

	/**
	 * Four framework layout attributes; layout_gravity matches windowAttrIds.
	 */
	public static final int[] styleableAttrIdsE1b = new int[] {
		android.R.attr.layout_gravity,
		android.R.attr.layout_width,
		android.R.attr.layout_height,
		android.R.attr.layout_weight
	};

	public static final int[] styleableAttrIdsF1b = new int[] {
		android.R.attr.dropDownHorizontalOffset,
		android.R.attr.dropDownVerticalOffset
	};

	public static final int[] styleableAttrIdsG1b = new int[] {
		2130968637,
		2130968638,
		2130968639,
		2130968640
	};

	public static final int[] styleableAttrIdsH1b = new int[] {
		2130969084,
		2130969085,
		2130969086,
		2130969087,
		2130969088
	};

	/**
	 * Twenty entries: four inset attributes and checkable, then fifteen literal ids. The four
	 * insets also open styleableAttrIdsD2 in the same order.
	 */
	public static final int[] styleableAttrIdsI1b = new int[] {
		android.R.attr.insetLeft,
		android.R.attr.insetRight,
		android.R.attr.insetTop,
		android.R.attr.insetBottom,
		android.R.attr.checkable,
		2130968644,
		2130968645,
		2130968800,
		2130968842,
		2130968954,
		2130968956,
		2130968957,
		2130968958,
		2130968960,
		2130968961,
		2130969159,
		2130969181,
		2130969184,
		2130969229,
		2130969230
	};

	public static final int[] styleableAttrIdsB2 = new int[] {
		2130968706,
		2130969204
	};

	/**
	 * Nine entries: windowFullscreen, then eight literal ids.
	 */
	public static final int[] styleableAttrIdsC2 = new int[] {
		android.R.attr.windowFullscreen,
		2130968813,
		2130968814,
		2130968815,
		2130968816,
		2130969149,
		2130969362,
		2130969363,
		2130969364
	};

	/**
	 * Ten entries: the same four inset attributes as styleableAttrIdsI1b, then six literal ids.
	 */
	public static final int[] styleableAttrIdsD2 = new int[] {
		android.R.attr.insetLeft,
		android.R.attr.insetRight,
		android.R.attr.insetTop,
		android.R.attr.insetBottom,
		2130968973,
		2130968982,
		2130968983,
		2130968990,
		2130968991,
		2130968995
	};

	/**
	 * Ten entries: checkable, then nine literal ids, including the pair 2130969181 and 2130969184.
	 */
	public static final int[] styleableAttrIdsE2 = new int[] {
		android.R.attr.checkable,
		2130968699,
		2130968708,
		2130968710,
		2130969159,
		2130969181,
		2130969184,
		2130969222,
		2130969229,
		2130969230
	};

	public static final int[] styleableAttrIdsF2 = new int[] {
		2130968694,
		2130969345
	};

	/**
	 * Holds the single literal 2130969345, the same value as styleableAttrIdsZ3 and the second
	 * entry of styleableAttrIdsF2.
	 */
	public static final int[] styleableAttrIdsI2 = new int[] {
		2130969345
	};

	public static final int[] styleableAttrIdsK2 = new int[] {
		2130969181,
		2130969184
	};

	/**
	 * lineHeight followed by 2130969065. styleableAttrIdsQ2 is this same pair preceded by
	 * textAppearance.
	 */
	public static final int[] styleableAttrIdsN2 = new int[] {
		android.R.attr.lineHeight,
		2130969065
	};

	public static final int[] styleableAttrIdsQ2 = new int[] {
		android.R.attr.textAppearance,
		android.R.attr.lineHeight,
		2130969065
	};

	public static final int[] styleableAttrIdsU2 = new int[] {
		android.R.attr.enabled,
		android.R.attr.id,
		android.R.attr.visible,
		android.R.attr.menuCategory,
		android.R.attr.orderInCategory,
		android.R.attr.checkableBehavior
	};

	/**
	 * 23 entries: thirteen framework menu-item attributes, then ten literal ids in ascending
	 * order.
	 */
	public static final int[] styleableAttrIdsV2 = new int[] {
		android.R.attr.icon,
		android.R.attr.enabled,
		android.R.attr.id,
		android.R.attr.checked,
		android.R.attr.visible,
		android.R.attr.menuCategory,
		android.R.attr.orderInCategory,
		android.R.attr.title,
		android.R.attr.titleCondensed,
		android.R.attr.alphabeticShortcut,
		android.R.attr.numericShortcut,
		android.R.attr.checkable,
		android.R.attr.onClick,
		2130968589,
		2130968607,
		2130968609,
		2130968622,
		2130968777,
		2130968960,
		2130968961,
		2130969118,
		2130969187,
		2130969327
	};

	/**
	 * Nine entries: seven framework menu attributes, then two literal ids.
	 */
	public static final int[] styleableAttrIdsW2 = new int[] {
		android.R.attr.windowAnimationStyle,
		android.R.attr.itemTextAppearance,
		android.R.attr.horizontalDivider,
		android.R.attr.verticalDivider,
		android.R.attr.headerBackground,
		android.R.attr.itemBackground,
		android.R.attr.itemIconDisabledAlpha,
		2130969141,
		2130969231
	};

	/**
	 * 21 entries: background, fitsSystemWindows and maxWidth, then eighteen literal ids.
	 */
	public static final int[] styleableAttrIdsX2 = new int[] {
		android.R.attr.background,
		android.R.attr.fitsSystemWindows,
		android.R.attr.maxWidth,
		2130968842,
		2130968936,
		2130968972,
		2130968974,
		2130968976,
		2130968977,
		2130968978,
		2130968979,
		2130968982,
		2130968983,
		2130968984,
		2130968985,
		2130968986,
		2130968987,
		2130968988,
		2130968992,
		2130968995,
		2130969109
	};

	public static final int[] styleableAttrIdsT2 = new int[] {
		android.R.attr.popupBackground,
		android.R.attr.popupAnimationStyle,
		2130969119
	};

	public static final int[] styleableAttrIdsU2b = new int[] {
		2130969219
	};

	public static final int[] styleableAttrIdsV2b = new int[] {
		2130969120,
		2130969123
	};

	/**
	 * Twelve entries: three framework view-group attributes, then nine literal ids.
	 */
	public static final int[] styleableAttrIdsW2b = new int[] {
		android.R.attr.orientation,
		android.R.attr.clipToPadding,
		android.R.attr.descendantFocusability,
		2130968881,
		2130968882,
		2130968883,
		2130968884,
		2130968885,
		2130969002,
		2130969157,
		2130969207,
		2130969213
	};

	public static final int[] styleableAttrIdsX2b = new int[] {
		2130968968
	};

	public static final int[] styleableAttrIdsZ2 = new int[] {
		2130968659
	};

	/**
	 * Seventeen entries: four framework input attributes, then thirteen literal ids.
	 */
	public static final int[] styleableAttrIdsB3 = new int[] {
		android.R.attr.focusable,
		android.R.attr.maxWidth,
		android.R.attr.inputType,
		android.R.attr.imeOptions,
		2130968738,
		2130968773,
		2130968817,
		2130968934,
		2130968962,
		2130969001,
		2130969145,
		2130969146,
		2130969172,
		2130969173,
		2130969232,
		2130969237,
		2130969351
	};

	public static final int[] styleableAttrIdsC3 = new int[] {
		2130968795,
		2130968796,
		2130968797,
		2130968798,
		2130968799,
		2130968801,
		2130968802,
		2130968803,
		2130968804,
		2130968805
	};

	public static final int[] styleableAttrIdsN3 = new int[] {
		2130969205,
		2130969206
	};

	public static final int[] styleableAttrIdsO3 = new int[] {
		android.R.attr.maxWidth,
		2130968608,
		2130968623,
		2130968641,
		2130968842,
		2130969104
	};

	/**
	 * Five entries: four framework spinner attributes, then one literal id.
	 */
	public static final int[] styleableAttrIdsV3 = new int[] {
		android.R.attr.entries,
		android.R.attr.popupBackground,
		android.R.attr.prompt,
		android.R.attr.dropDownWidth,
		2130969139
	};

	/**
	 * Same six framework references, in the same order, as frameAttrIds.
	 */
	public static final int[] styleableAttrIdsW3 = new int[] {
		android.R.attr.dither,
		android.R.attr.visible,
		android.R.attr.variablePadding,
		android.R.attr.constantSize,
		android.R.attr.enterFadeDuration,
		android.R.attr.exitFadeDuration
	};

	public static final int[] styleableAttrIdsX3 = new int[] {
		android.R.attr.drawable
	};

	/**
	 * Fourteen entries: textOn, textOff and thumb, then eleven literal ids.
	 */
	public static final int[] styleableAttrIdsY3 = new int[] {
		android.R.attr.textOn,
		android.R.attr.textOff,
		android.R.attr.thumb,
		2130969192,
		2130969211,
		2130969239,
		2130969240,
		2130969242,
		2130969301,
		2130969302,
		2130969303,
		2130969329,
		2130969330,
		2130969331
	};

	/**
	 * A single literal, matching styleableAttrIdsI2.
	 */
	public static final int[] styleableAttrIdsZ3 = new int[] {
		2130969345
	};

	public static final int[] styleableAttrIdsA3 = new int[] {
		android.R.attr.icon,
		android.R.attr.layout,
		android.R.attr.text
	};

	/**
	 * 25 literal ids in ascending order, from 2130969243 to 2130969268.
	 */
	public static final int[] styleableAttrIdsB3b = new int[] {
		2130969243,
		2130969244,
		2130969245,
		2130969246,
		2130969247,
		2130969248,
		2130969249,
		2130969250,
		2130969251,
		2130969252,
		2130969253,
		2130969254,
		2130969255,
		2130969256,
		2130969257,
		2130969258,
		2130969259,
		2130969260,
		2130969261,
		2130969262,
		2130969263,
		2130969264,
		2130969266,
		2130969267,
		2130969268
	};

	/**
	 * Sixteen entries: twelve framework text attributes, then four literals that also appear in
	 * styleableAttrIdsA. It needs an SDK whose android.R.attr declares textFontWeight.
	 */
	public static final int[] styleableAttrIdsB4 = new int[] {
		android.R.attr.textSize,
		android.R.attr.typeface,
		android.R.attr.textStyle,
		android.R.attr.textColor,
		android.R.attr.textColorHint,
		android.R.attr.textColorLink,
		android.R.attr.shadowColor,
		android.R.attr.shadowDx,
		android.R.attr.shadowDy,
		android.R.attr.shadowRadius,
		android.R.attr.fontFamily,
		android.R.attr.textFontWeight,
		2130968890,
		2130968900,
		2130969269,
		2130969296
	};

	/**
	 * 50 entries: textColorHint and hint, then 48 literal ids. Valid indices are 0 to 49, exactly
	 * the range of the int constants above.
	 */
	public static final int[] styleableAttrIdsP4 = new int[] {
		android.R.attr.textColorHint,
		android.R.attr.hint,
		2130968671,
		2130968672,
		2130968673,
		2130968674,
		2130968675,
		2130968676,
		2130968677,
		2130968678,
		2130968679,
		2130968680,
		2130968806,
		2130968807,
		2130968808,
		2130968809,
		2130968810,
		2130968811,
		2130968848,
		2130968849,
		2130968850,
		2130968851,
		2130968852,
		2130968853,
		2130968857,
		2130968858,
		2130968859,
		2130968860,
		2130968861,
		2130968862,
		2130968938,
		2130968939,
		2130968940,
		2130968941,
		2130968947,
		2130968948,
		2130968949,
		2130968950,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969133,
		2130969181,
		2130969184,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969218
	};

	public static final int[] styleableAttrIdsM5 = new int[] {
		android.R.attr.textAppearance,
		2130968854,
		2130968855
	};

	/**
	 * 30 entries: gravity and minHeight, then 28 literal ids, ten of which also appear in
	 * themeAttrIds. Valid indices are 0 to 29.
	 */
	public static final int[] styleableAttrIdsQ5 = new int[] {
		android.R.attr.gravity,
		android.R.attr.minHeight,
		2130968688,
		2130968746,
		2130968747,
		2130968780,
		2130968781,
		2130968782,
		2130968783,
		2130968784,
		2130968785,
		2130969082,
		2130969083,
		2130969105,
		2130969109,
		2130969112,
		2130969113,
		2130969139,
		2130969233,
		2130969234,
		2130969235,
		2130969310,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319
	};

	/**
	 * Five entries: theme and focusable, then three literal ids.
	 */
	public static final int[] styleableAttrIdsR5 = new int[] {
		android.R.attr.theme,
		android.R.attr.focusable,
		2130969121,
		2130969122,
		2130969298
	};

	/**
	 * background, then the literals 2130968644 and 2130968645.
	 */
	public static final int[] styleableAttrIdsS5 = new int[] {
		android.R.attr.background,
		2130968644,
		2130968645
	};

	public static final int[] styleableAttrIdsT5 = new int[] {
		android.R.attr.orientation
	};

	/**
	 * Three framework references: id, layout and inflatedId.
	 */
	public static final int[] styleableAttrIdsU5 = new int[] {
		android.R.attr.id,
		android.R.attr.layout,
		android.R.attr.inflatedId
	};

}
