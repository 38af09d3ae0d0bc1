/*
 * Provides fixed lookup tables, made only of static members: named int constants that give
 * positions, and int arrays that list ids in a set order. A caller reads one of the arrays and
 * uses an index constant to pick a slot in it. Nothing here records which constant belongs to
 * which array, so that pairing is kept by the code that reads them. All values are set once when
 * the class is initialized, and no code here changes them afterward. The class is abstract and
 * declares only static members, so no instance is needed to use it.
 */
package app.resources;

/*
  Index constants into the styleable attribute arrays, and the attribute id arrays themselves.
 */
public abstract class StyleableIds {
	/**
	 * An index is valid only against an array longer than its value, so idxA0 = 4 needs at least
	 * five entries; a shorter array throws ArrayIndexOutOfBoundsException at the read. These are
	 * constant variables, so each class that reads one gets the number copied in when it is
	 * compiled, and it keeps the old number until it is rebuilt. The uppercase names ending in 0
	 * count up from here, 4 through 21 at idxR0, then jump to 23 at idxS0.
	 */
	public static final int idxA0 = 4;
	/**
	 * The lowercase and uppercase names ending in 1 form one long ascending run, from idxa1 = 0 up
	 * to idxN1 = 41, with no name for 2 or 38. Used together, they need an array of at least 42
	 * entries. Separate short runs with the same digit, idxQ1 to idxS1, idxU1 to idxV1 and idxX1
	 * to idxZ1, each start again at 0.
	 */
	public static final int idxA1 = 27;
	/**
	 * idxA2 and idxB2 hold 0 and 1, as do idxP2/idxQ2, idxY2/idxZ2 and idxb2/idxc2, so an equal
	 * value says nothing about which array a name goes with. Index 1 fits any array of two or more
	 * entries, but not a one-entry array such as attrIdsSingleton, whose only valid index is 0.
	 */
	public static final int idxA2 = 0;
	/**
	 * idxA3 = 6 sits outside the run from idxC3 = 0 up to idxV3 = 21, yet it equals idxI3 inside
	 * that run. Because two names ending in 3 share the value 6, searching by value cannot tell
	 * which one was meant, so edit each constant by its name.
	 */
	public static final int idxA3 = 6;
	/**
	 * The uppercase names ending in 4 run 2, 3, 4, then skip to 6 at idxD4 and continue to 10 at
	 * idxH4; nothing names 5. An array read with idxH4 still needs at least 11 entries, because
	 * unnamed positions count toward the length and must stay in place.
	 */
	public static final int idxA4 = 2;
	/**
	 * idxA5 through idxL5 count from 4 up to 15 without a gap. idxA5 equals idxA0 although the two
	 * sit in different runs. A read compares only the number, so using one of these names in place
	 * of the other, against an array long enough for both, returns a different entry without any
	 * exception.
	 */
	public static final int idxA5 = 4;
	/**
	 * idxA6 to idxE6 run from 2 to 6, while idxI6 to idxR6 restart at 0 and reach 9. A shared
	 * letter-digit pattern therefore does not mean a shared starting point.
	 */
	public static final int idxA6 = 2;
	/**
	 * idxA7 = 8 continues the lowercase run that starts at idxs7 = 0 and ends at idxz7 = 7. From
	 * here the uppercase names step by one up to idxZ7 = 33, giving 34 consecutive positions, 0 to
	 * 33.
	 */
	public static final int idxA7 = 8;
	/**
	 * idxA8 = 60 is among the largest values here, so it fits only a long array. attrIdsR7 has 74
	 * entries (valid indexes 0 to 73) and attrIdsE has 127; most arrays in this class are far
	 * shorter and would throw at index 60. The lowercase names ending in 8 start at 34 with idxa8,
	 * one past idxZ7, and climb to idxz8 = 59, just below this one.
	 */
	public static final int idxA8 = 60;
	public static final int idxB0 = 5;
	public static final int idxB1 = 28;
	public static final int idxB2 = 1;
	public static final int idxB4 = 3;
	public static final int idxB5 = 5;
	public static final int idxB6 = 3;
	public static final int idxB7 = 9;
	public static final int idxB8 = 61;
	public static final int idxC0 = 6;
	public static final int idxC1 = 29;
	/**
	 * idxC3 opens a run that rises by one up to idxS3 = 16, then resumes at 19 with idxT3. Nothing
	 * here names 17 or 18, but those positions still occupy slots in any array these names are
	 * read against.
	 */
	public static final int idxC3 = 0;
	public static final int idxC4 = 4;
	public static final int idxC5 = 6;
	public static final int idxC6 = 4;
	public static final int idxC7 = 10;
	/**
	 * idxC8 = 64 follows idxB8 = 61, so positions 62 and 63 have no name. Suppose those two slots
	 * were removed from an array read with these names to close the gap. Every later entry would
	 * move down by two, and idxC8 through idxL8 would then point two slots too far.
	 */
	public static final int idxC8 = 64;
	public static final int idxD0 = 7;
	public static final int idxD1 = 30;
	public static final int idxD3 = 1;
	public static final int idxD4 = 6;
	public static final int idxD5 = 7;
	public static final int idxD6 = 5;
	public static final int idxD7 = 11;
	public static final int idxD8 = 65;
	public static final int idxE0 = 8;
	public static final int idxE1 = 31;
	public static final int idxE3 = 2;
	public static final int idxE4 = 7;
	public static final int idxE5 = 8;
	public static final int idxE6 = 6;
	public static final int idxE7 = 12;
	public static final int idxE8 = 66;
	public static final int idxF0 = 9;
	public static final int idxF1 = 32;
	public static final int idxF3 = 3;
	public static final int idxF4 = 8;
	public static final int idxF5 = 9;
	public static final int idxF7 = 13;
	public static final int idxF8 = 67;
	/**
	 * The single-letter uppercase names run from idxG = 0 up to idxZ = 19 without a gap, covering
	 * 20 positions, so an array read with idxZ needs at least 20 entries. The single-letter
	 * lowercase names start over: idxl to idxt cover 0 to 8, and idxw to idxy cover 0 to 2.
	 */
	public static final int idxG = 0;
	public static final int idxG0 = 10;
	public static final int idxG1 = 33;
	public static final int idxG3 = 4;
	public static final int idxG4 = 9;
	public static final int idxG5 = 10;
	public static final int idxG7 = 14;
	public static final int idxG8 = 68;
	public static final int idxH = 1;
	public static final int idxH0 = 11;
	public static final int idxH1 = 34;
	public static final int idxH3 = 5;
	public static final int idxH4 = 10;
	public static final int idxH5 = 11;
	public static final int idxH7 = 15;
	public static final int idxH8 = 69;
	public static final int idxI = 2;
	public static final int idxI0 = 12;
	public static final int idxI1 = 35;
	public static final int idxI3 = 6;
	public static final int idxI5 = 12;
	/**
	 * idxI6 restarts the count at 0, and idxI6 through idxR6 step by one up to 9. This run
	 * overlaps idxA6 to idxE6 on the values 2 through 6.
	 */
	public static final int idxI6 = 0;
	public static final int idxI7 = 16;
	public static final int idxI8 = 70;
	public static final int idxJ = 3;
	public static final int idxJ0 = 13;
	public static final int idxJ1 = 36;
	public static final int idxJ3 = 7;
	public static final int idxJ5 = 13;
	public static final int idxJ6 = 1;
	public static final int idxJ7 = 17;
	public static final int idxJ8 = 71;
	public static final int idxK = 4;
	public static final int idxK0 = 14;
	public static final int idxK1 = 37;
	public static final int idxK3 = 8;
	public static final int idxK5 = 14;
	public static final int idxK6 = 2;
	public static final int idxK7 = 18;
	public static final int idxK8 = 72;
	public static final int idxL = 5;
	public static final int idxL0 = 15;
	/**
	 * idxL1 = 39 follows idxK1 = 37, leaving 38 without a name. This is the second hole in the
	 * 0-to-41 run, after the one at 2.
	 */
	public static final int idxL1 = 39;
	public static final int idxL3 = 9;
	/**
	 * idxL4 and idxM4 form a two-value run, 0 and 1, like idxO4/idxP4. idxS4 to idxU4, and idxW4,
	 * idxX4, idxY4 with idxa4, are short runs that likewise begin at 0.
	 */
	public static final int idxL4 = 0;
	public static final int idxL5 = 15;
	public static final int idxL6 = 3;
	public static final int idxL7 = 19;
	public static final int idxL8 = 73;
	public static final int idxM = 6;
	public static final int idxM0 = 16;
	public static final int idxM1 = 40;
	public static final int idxM3 = 10;
	public static final int idxM4 = 1;
	public static final int idxM6 = 4;
	public static final int idxM7 = 20;
	public static final int idxN = 7;
	public static final int idxN0 = 17;
	public static final int idxN1 = 41;
	public static final int idxN3 = 11;
	public static final int idxN6 = 5;
	public static final int idxN7 = 21;
	/**
	 * idxN8, idxO8 and idxP8 restart at 0, 1 and 2, although the other names ending in 8 hold 34
	 * and up. A name's final digit therefore does not set its range.
	 */
	public static final int idxN8 = 0;
	public static final int idxO = 8;
	public static final int idxO0 = 18;
	public static final int idxO3 = 12;
	public static final int idxO4 = 0;
	public static final int idxO6 = 6;
	public static final int idxO7 = 22;
	public static final int idxO8 = 1;
	public static final int idxP = 9;
	public static final int idxP0 = 19;
	public static final int idxP2 = 0;
	public static final int idxP3 = 13;
	public static final int idxP4 = 1;
	public static final int idxP6 = 7;
	public static final int idxP7 = 23;
	public static final int idxP8 = 2;
	public static final int idxQ = 10;
	public static final int idxQ0 = 20;
	/**
	 * idxQ1 = 0 shares its value with idxa1, idxU1 and idxX1. Each is a separate name, so
	 * renumbering one run leaves the others as they are.
	 */
	public static final int idxQ1 = 0;
	public static final int idxQ2 = 1;
	public static final int idxQ3 = 14;
	public static final int idxQ6 = 8;
	public static final int idxQ7 = 24;
	public static final int idxR = 11;
	public static final int idxR0 = 21;
	public static final int idxR1 = 1;
	public static final int idxR3 = 15;
	public static final int idxR6 = 9;
	public static final int idxR7 = 25;
	public static final int idxS = 12;
	/**
	 * idxS0 = 23 follows idxR0 = 21, leaving 22 unnamed in this run. Elsewhere, idxc0 holds 22 and
	 * idxd0 also holds 23.
	 */
	public static final int idxS0 = 23;
	public static final int idxS1 = 2;
	public static final int idxS3 = 16;
	public static final int idxS4 = 0;
	public static final int idxS7 = 26;
	public static final int idxT = 13;
	public static final int idxT2 = 0;
	public static final int idxT3 = 19;
	public static final int idxT4 = 1;
	public static final int idxT7 = 27;
	public static final int idxU = 14;
	public static final int idxU1 = 0;
	public static final int idxU3 = 20;
	public static final int idxU4 = 2;
	public static final int idxU5 = 0;
	public static final int idxU7 = 28;
	public static final int idxV = 15;
	public static final int idxV1 = 1;
	public static final int idxV3 = 21;
	public static final int idxV7 = 29;
	public static final int idxW = 16;
	public static final int idxW4 = 0;
	public static final int idxW7 = 30;
	public static final int idxX = 17;
	/**
	 * idxX0, idxX1 and idxX3 all equal 0. Each starts a different run: idxX0 stands alone, idxX1
	 * leads idxY1 and idxZ1, and idxX3 leads idxY3 and idxZ3. Equal values here do not mean equal
	 * meaning.
	 */
	public static final int idxX0 = 0;
	public static final int idxX1 = 0;
	public static final int idxX3 = 0;
	public static final int idxX4 = 1;
	public static final int idxX7 = 31;
	public static final int idxY = 18;
	public static final int idxY1 = 1;
	public static final int idxY2 = 0;
	public static final int idxY3 = 1;
	public static final int idxY4 = 2;
	public static final int idxY5 = 0;
	public static final int idxY7 = 32;
	public static final int idxZ = 19;
	public static final int idxZ1 = 2;
	public static final int idxZ2 = 1;
	public static final int idxZ3 = 2;
	public static final int idxZ7 = 33;
	/**
	 * idxa0 to idxg0 count from 20 to 26, the same numbers as idxQ0, idxR0 and onward. For
	 * example, idxa0 = idxQ0 = 20 and idxb0 = idxR0 = 21.
	 */
	public static final int idxa0 = 20;
	public static final int idxa1 = 0;
	public static final int idxa3 = 2;
	public static final int idxa4 = 3;
	public static final int idxa8 = 34;
	public static final int idxb0 = 21;
	public static final int idxb1 = 1;
	public static final int idxb2 = 0;
	/**
	 * idxb5 to idxf5 run from 0 to 4. idxb6 = 0 has no partner at 1 among names ending in 6 until
	 * the separate run from idxf6 = 0 to idxo6 = 9, which starts again at 0.
	 */
	public static final int idxb5 = 0;
	public static final int idxb6 = 0;
	public static final int idxb8 = 35;
	public static final int idxc0 = 22;
	public static final int idxc1 = 3;
	public static final int idxc2 = 1;
	public static final int idxc4 = 1;
	public static final int idxc5 = 1;
	/**
	 * idxc7 to idxm7 step by one from 0 to 10. After that, idxn7 = 12 and idxo7 = 14 skip 11 and
	 * 13, and idxq7 and idxs7 both drop back to 0.
	 */
	public static final int idxc7 = 0;
	public static final int idxc8 = 36;
	public static final int idxd0 = 23;
	public static final int idxd1 = 4;
	public static final int idxd2 = 2;
	public static final int idxd4 = 2;
	public static final int idxd5 = 2;
	public static final int idxd7 = 1;
	public static final int idxd8 = 37;
	public static final int idxe0 = 24;
	public static final int idxe1 = 5;
	public static final int idxe2 = 3;
	public static final int idxe4 = 3;
	public static final int idxe5 = 3;
	public static final int idxe7 = 2;
	public static final int idxe8 = 38;
	public static final int idxf0 = 25;
	public static final int idxf1 = 6;
	public static final int idxf2 = 4;
	public static final int idxf4 = 4;
	public static final int idxf5 = 4;
	public static final int idxf6 = 0;
	public static final int idxf7 = 3;
	public static final int idxf8 = 39;
	public static final int idxg0 = 26;
	public static final int idxg1 = 7;
	public static final int idxg2 = 5;
	public static final int idxg4 = 5;
	public static final int idxg6 = 1;
	public static final int idxg7 = 4;
	public static final int idxg8 = 40;
	public static final int idxh1 = 8;
	public static final int idxh2 = 6;
	public static final int idxh4 = 7;
	public static final int idxh6 = 2;
	public static final int idxh7 = 5;
	public static final int idxh8 = 41;
	/**
	 * idxi0 to idxp0 cover 1 to 8 with no gap, but no name in this lowercase run holds 0. The
	 * names holding 0 with this digit are idxX0, idxs0 and idxw0.
	 */
	public static final int idxi0 = 1;
	public static final int idxi1 = 9;
	public static final int idxi2 = 7;
	public static final int idxi4 = 8;
	public static final int idxi6 = 3;
	public static final int idxi7 = 6;
	public static final int idxi8 = 42;
	public static final int idxj0 = 2;
	public static final int idxj1 = 10;
	public static final int idxj2 = 8;
	public static final int idxj4 = 9;
	public static final int idxj6 = 4;
	public static final int idxj7 = 7;
	public static final int idxj8 = 43;
	public static final int idxk0 = 3;
	public static final int idxk1 = 11;
	public static final int idxk2 = 9;
	public static final int idxk4 = 10;
	public static final int idxk6 = 5;
	public static final int idxk7 = 8;
	public static final int idxk8 = 44;
	/**
	 * idxl = 0 opens a lowercase run through idxt = 8. It is separate from the uppercase idxG to
	 * idxZ run, even though idxl and idxG both hold 0.
	 */
	public static final int idxl = 0;
	public static final int idxl0 = 4;
	public static final int idxl1 = 12;
	public static final int idxl2 = 10;
	public static final int idxl6 = 6;
	public static final int idxl7 = 9;
	public static final int idxl8 = 45;
	public static final int idxm = 1;
	public static final int idxm0 = 5;
	public static final int idxm1 = 13;
	public static final int idxm2 = 11;
	public static final int idxm4 = 0;
	public static final int idxm6 = 7;
	public static final int idxm7 = 10;
	public static final int idxm8 = 46;
	public static final int idxn = 2;
	public static final int idxn0 = 6;
	public static final int idxn1 = 14;
	public static final int idxn2 = 12;
	public static final int idxn4 = 1;
	public static final int idxn6 = 8;
	public static final int idxn7 = 12;
	public static final int idxn8 = 47;
	public static final int idxo = 3;
	public static final int idxo0 = 7;
	public static final int idxo1 = 15;
	public static final int idxo2 = 13;
	public static final int idxo4 = 2;
	public static final int idxo6 = 9;
	public static final int idxo7 = 14;
	public static final int idxo8 = 48;
	public static final int idxp = 4;
	public static final int idxp0 = 8;
	public static final int idxp1 = 16;
	public static final int idxp2 = 14;
	public static final int idxp4 = 3;
	public static final int idxp8 = 49;
	public static final int idxq = 5;
	public static final int idxq1 = 17;
	public static final int idxq2 = 15;
	public static final int idxq4 = 4;
	public static final int idxq5 = 0;
	public static final int idxq6 = 0;
	/**
	 * idxq5, idxq6 and idxq7 all equal 0, and each is the first of its own run: idxq5 to idxu5
	 * cover 0 to 4, idxq6 to idxw6 cover 0 to 6, and idxq7 stands alone.
	 */
	public static final int idxq7 = 0;
	public static final int idxq8 = 50;
	public static final int idxr = 6;
	public static final int idxr1 = 18;
	public static final int idxr2 = 16;
	public static final int idxr4 = 5;
	public static final int idxr5 = 1;
	public static final int idxr6 = 1;
	public static final int idxr8 = 51;
	public static final int idxs = 7;
	public static final int idxs0 = 0;
	public static final int idxs1 = 19;
	public static final int idxs2 = 17;
	public static final int idxs4 = 6;
	public static final int idxs5 = 2;
	public static final int idxs6 = 2;
	/**
	 * idxs7 = 0 begins the longest gap-free run here. idxs7 to idxz7 give 0 to 7, idxA7 to idxZ7
	 * continue with 8 to 33, and idxa8 picks up at 34 and runs on to idxB8 = 61.
	 */
	public static final int idxs7 = 0;
	public static final int idxs8 = 52;
	public static final int idxt = 8;
	public static final int idxt0 = 1;
	public static final int idxt1 = 20;
	public static final int idxt2 = 18;
	public static final int idxt4 = 7;
	public static final int idxt5 = 3;
	public static final int idxt6 = 3;
	public static final int idxt7 = 1;
	public static final int idxt8 = 53;
	public static final int idxu0 = 2;
	public static final int idxu1 = 21;
	public static final int idxu2 = 19;
	public static final int idxu3 = 0;
	public static final int idxu4 = 8;
	public static final int idxu5 = 4;
	public static final int idxu6 = 4;
	public static final int idxu7 = 2;
	public static final int idxu8 = 54;
	public static final int idxv1 = 22;
	public static final int idxv2 = 20;
	public static final int idxv3 = 1;
	public static final int idxv4 = 9;
	public static final int idxv6 = 5;
	public static final int idxv7 = 3;
	public static final int idxv8 = 55;
	/**
	 * idxw, idxx and idxy are 0, 1 and 2. These match idxw0, idxx0 and idxy0, and also idxG, idxH
	 * and idxI; only the name tells them apart.
	 */
	public static final int idxw = 0;
	public static final int idxw0 = 0;
	public static final int idxw1 = 23;
	public static final int idxw2 = 21;
	public static final int idxw3 = 2;
	public static final int idxw5 = 0;
	public static final int idxw6 = 6;
	public static final int idxw7 = 4;
	public static final int idxw8 = 56;
	public static final int idxx = 1;
	public static final int idxx0 = 1;
	public static final int idxx1 = 24;
	public static final int idxx2 = 22;
	public static final int idxx3 = 3;
	public static final int idxx5 = 1;
	/**
	 * idxx6 = 9 follows idxw6 = 6, so 7 and 8 have no name in this run. idxy6 = 10 is the run's
	 * last and largest value, so an array read with it needs at least 11 entries.
	 */
	public static final int idxx6 = 9;
	public static final int idxx7 = 5;
	public static final int idxx8 = 57;
	public static final int idxy = 2;
	public static final int idxy0 = 2;
	public static final int idxy1 = 25;
	public static final int idxy2 = 23;
	public static final int idxy3 = 4;
	public static final int idxy4 = 0;
	public static final int idxy5 = 2;
	public static final int idxy6 = 10;
	public static final int idxy7 = 6;
	public static final int idxy8 = 58;
	public static final int idxz0 = 3;
	public static final int idxz1 = 26;
	public static final int idxz3 = 5;
	public static final int idxz4 = 1;
	public static final int idxz5 = 3;
	public static final int idxz7 = 7;
	/**
	 * idxz8 = 59 is followed by idxA8 = 60. The lowercase names ending in 8 therefore come before
	 * the uppercase ones in numeric order, the same lowercase-before-uppercase order seen with
	 * idxz7 = 7 and idxA7 = 8.
	 */
	public static final int idxz8 = 59;
	/**
	 * Every array here lists its ids in ascending order, and positions are meaningful only
	 * together with that order. Putting a new id anywhere but at the end shifts every later entry
	 * up by one, so any index constant pointing past the insertion point must also grow by one.
	 * attrIdsPrimary has 29 entries, so its valid indexes are 0 to 28. Declaring the field final
	 * pins which array it refers to but not the ints inside, so callers must only read the
	 * elements.
	 */
	public static final int[] attrIdsPrimary = new int[] {
		2130968660, 2130968667, 2130968668, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
		2130968983, 2130969025, 2130969056, 2130969057, 2130969091, 2130969234, 2130969243, 2130969251,
		2130969252, 2130969256, 2130969282, 2130969310, 2130969438, 2130969609, 2130969678, 2130969701,
		2130969702, 2130969878, 2130969882, 2130970029, 2130970043};
	/**
	 * A one-entry array, so only index 0 is valid. Its single id is also the first entry of
	 * attrIdsJ2, attrIdsO3 and attrIdsN5Alt.
	 */
	public static final int[] attrIdsSingleton = new int[] {16842931};
	public static final int[] attrIdsSingletonAlt = new int[] {16843071};
	/**
	 * A zero-length array: a loop over it runs no times, and reading any index, 0 included, throws
	 * ArrayIndexOutOfBoundsException. attrIdsEmptyAlt is a separate zero-length array, so the two
	 * are equal in content but are not the same object under ==.
	 */
	public static final int[] attrIdsEmpty = new int[0];
	/**
	 * Worked example of the ordering rule: these six ids sit at positions 0 to 5. Adding an id
	 * that falls between 2130968667 and 2130968879 would place it at 2. That moves 2130968879 from
	 * 2 to 3 and every later id up by one.
	 */
	public static final int[] attrIdsShort = new int[] {
		2130968660, 2130968667, 2130968879, 2130969234, 2130969882, 2130970043};
	public static final int[] attrIdsPair = new int[] {2130969123, 2130969288};
	public static final int[] attrIdsG = new int[] {
		16842994, 2130968740, 2130968744, 2130969427, 2130969428, 2130969603, 2130969806, 2130969826};
	/**
	 * Holds the same six ids in the same order as attrIdsU6. The two are distinct array objects,
	 * so Arrays.equals reports them equal while == does not.
	 */
	public static final int[] attrIdsH = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] attrIdsI = new int[] {16842960, 16843161};
	public static final int[] attrIdsJ = new int[] {16843161, 16843849, 16843850, 16843851};
	public static final int[] attrIdsK = new int[] {
		16842964, 16843919, 16844096, 2130969091, 2130969124, 2130969416, 2130969417, 2130969418,
		2130969868};
	public static final int[] attrIdsU = new int[] {2130969859, 2130969860, 2130969864, 2130969865};
	public static final int[] attrIdsV = new int[] {2130969412, 2130969413, 2130969414};
	public static final int[] attrIdsEmptyAlt = new int[0];
	public static final int[] attrIdsA = new int[] {16843033, 2130969845, 2130970026, 2130970027};
	public static final int[] attrIdsB = new int[] {16843074, 2130970019, 2130970020, 2130970021};
	public static final int[] attrIdsC = new int[] {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	public static final int[] attrIdsD = new int[] {
		16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969069, 2130969070,
		2130969071, 2130969072, 2130969074, 2130969075, 2130969076, 2130969077, 2130969095, 2130969159,
		2130969195, 2130969205, 2130969340, 2130969420, 2130969937, 2130969992};
	/**
	 * With 127 entries, this array takes indexes 0 to 126, well past 73, the highest value any
	 * index constant in this class holds.
	 */
	public static final int[] attrIdsE = new int[] {
		16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
		2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
		2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
		2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
		2130968610, 2130968611, 2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968649,
		2130968710, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968746, 2130968747,
		2130968825, 2130968836, 2130968892, 2130968893, 2130968894, 2130968896, 2130968897, 2130968898,
		2130968899, 2130968924, 2130968926, 2130968948, 2130968993, 2130969047, 2130969052, 2130969053,
		2130969059, 2130969064, 2130969082, 2130969083, 2130969087, 2130969088, 2130969090, 2130969251,
		2130969270, 2130969423, 2130969424, 2130969425, 2130969426, 2130969429, 2130969430, 2130969431,
		2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969641, 2130969642,
		2130969643, 2130969677, 2130969679, 2130969710, 2130969712, 2130969713, 2130969714, 2130969754,
		2130969757, 2130969759, 2130969760, 2130969837, 2130969838, 2130969898, 2130969960, 2130969962,
		2130969963, 2130969964, 2130969966, 2130969967, 2130969968, 2130969969, 2130969980, 2130969981,
		2130970046, 2130970047, 2130970049, 2130970050, 2130970091, 2130970107, 2130970108, 2130970109,
		2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116};
	public static final int[] attrIdsF = new int[] {
		2130968647, 2130968661, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677,
		2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
		2130968686, 2130968687, 2130969253, 2130969254, 2130969339, 2130969496, 2130969500, 2130969618,
		2130969620, 2130970089, 2130970090};
	public static final int[] attrIdsH0 = new int[] {
		16843065, 2130969239, 2130969283, 2130969547, 2130969798, 2130969800, 2130970059, 2130970062,
		2130970067};
	public static final int[] attrIdsQ0 = new int[] {
		2130968620, 2130968669, 2130969091, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
		2130969149, 2130969150, 2130969244, 2130969539, 2130969608, 2130969633, 2130969635, 2130969636,
		2130969724};
	/**
	 * The same id can sit at different positions in different arrays. 2130969764 is at index 3
	 * here but at index 0 in attrIdsN4, so an index constant is correct only for the array it was
	 * worked out against.
	 */
	public static final int[] attrIdsR0 = new int[] {
		16843072, 2130968968, 2130969304, 2130969764, 2130969772};
	public static final int[] attrIdsV0 = new int[] {
		16843039, 16843040, 16843840, 2130968669, 2130968696, 2130968697, 2130968698, 2130968699,
		2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969215, 2130969443, 2130969444,
		2130969445, 2130969633, 2130969635, 2130969636, 2130969640, 2130969764, 2130969772, 2130969797};
	public static final int[] attrIdsT0 = new int[] {2130968629};
	public static final int[] attrIdsU0 = new int[] {2130969709, 2130969795};
	public static final int[] attrIdsV0Alt = new int[] {
		16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761,
		2130968984, 2130968985, 2130968987, 2130968988, 2130968990};
	public static final int[] attrIdsW0 = new int[] {
		2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770,
		2130968771, 2130968772, 2130968773};
	public static final int[] attrIdsY0 = new int[] {16843016, 2130968822, 2130968823, 2130968824};
	public static final int[] attrIdsZ0 = new int[] {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968828, 2130968829,
		2130968833, 2130968834, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843,
		2130968844, 2130968845, 2130968846, 2130968847, 2130968852, 2130968853, 2130968854, 2130968856,
		2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130969108,
		2130969241, 2130969257, 2130969262, 2130969734, 2130969764, 2130969772, 2130969802, 2130969982,
		2130969997};
	public static final int[] attrIdsO1 = new int[] {
		2130968827, 2130968848, 2130968849, 2130968850, 2130969761, 2130969827, 2130969829};
	public static final int[] attrIdsP1 = new int[] {2130969284, 2130969286, 2130969287};
	public static final int[] attrIdsT1 = new int[] {2130968868, 2130968871};
	public static final int[] attrIdsW1 = new int[] {2130968869, 2130969474, 2130969762};
	public static final int[] attrIdsA2 = new int[] {
		2130968883, 2130968884, 2130968885, 2130968991, 2130969126, 2130969127, 2130969128, 2130969129,
		2130969130, 2130969131, 2130969132, 2130969133, 2130969143, 2130969207, 2130969499, 2130969743,
		2130969745, 2130969869, 2130970029, 2130970031, 2130970032, 2130970039, 2130970042, 2130970045};
	public static final int[] attrIdsZ2 = new int[] {2130969350, 2130969351};
	public static final int[] attrIdsC2 = new int[] {
		16843173, 16843551, 16844359, 2130968630, 2130969335};
	public static final int[] attrIdsD2 = new int[] {16843015, 2130968737, 2130968748, 2130968749};
	/**
	 * attrIdsE2, attrIdsF2 and attrIdsH2 share long stretches of the same ids but not their
	 * positions. Each has its own set of extra entries, so the same id lands at different indexes
	 * in each. An index worked out for one of them cannot be reused on another.
	 */
	public static final int[] attrIdsE2 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636,
		2130968691, 2130968692, 2130968693, 2130968820, 2130968973, 2130968974, 2130969068, 2130969175,
		2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
		2130969184, 2130969185, 2130969186, 2130969187, 2130969189, 2130969190, 2130969191, 2130969192,
		2130969193, 2130969230, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
		2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
		2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
		2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
		2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
		2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
		2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
		2130969407, 2130969410, 2130969415, 2130969597, 2130969598, 2130969649, 2130969659, 2130969670,
		2130969704, 2130969705, 2130969706, 2130970070, 2130970072, 2130970074, 2130970096};
	public static final int[] attrIdsF2 = new int[] {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693,
		2130968820, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968970, 2130968973,
		2130968974, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
		2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969189, 2130969190,
		2130969191, 2130969192, 2130969193, 2130969230, 2130969344, 2130969352, 2130969353, 2130969354,
		2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
		2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
		2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
		2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
		2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
		2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
		2130969404, 2130969405, 2130969406, 2130969407, 2130969410, 2130969411, 2130969415};
	public static final int[] attrIdsG2 = new int[] {2130968976, 2130969663};
	public static final int[] attrIdsH2 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968633, 2130968636, 2130968691, 2130968692, 2130968693, 2130968820, 2130968969, 2130968973,
		2130968974, 2130969045, 2130969068, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
		2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
		2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969230, 2130969352, 2130969353,
		2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
		2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
		2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
		2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
		2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969394, 2130969395,
		2130969396, 2130969397, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
		2130969405, 2130969406, 2130969407, 2130969410, 2130969415, 2130969597, 2130969598, 2130969649,
		2130969659, 2130969670, 2130969706, 2130969857, 2130970072, 2130970074};
	public static final int[] attrIdsI2 = new int[] {2130969334, 2130969867};
	public static final int[] attrIdsJ2 = new int[] {
		16842931, 2130969347, 2130969348, 2130969349, 2130969398, 2130969408, 2130969409};
	public static final int[] attrIdsK2 = new int[] {
		2130968646, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969026,
		2130969027, 2130969028, 2130969543};
	public static final int[] attrIdsL2 = new int[] {
		2130968643, 2130968644, 2130968688, 2130968891, 2130969073, 2130969214, 2130969836, 2130970003};
	/**
	 * A one-entry array whose id also appears in longer arrays, at index 12 in attrIdsPrimary and
	 * at index 2 in attrIdsQ0. Here the only valid index is 0.
	 */
	public static final int[] attrIdsM2 = new int[] {2130969091};
	public static final int[] attrIdsN2 = new int[] {
		2130968882, 2130969091, 2130969134, 2130969135, 2130969241, 2130969802, 2130969816};
	public static final int[] attrIdsO2 = new int[] {2130968694, 2130968695};
	public static final int[] attrIdsR2 = new int[] {
		16842766, 2130968669, 2130968670, 2130968709, 2130969091, 2130969108, 2130969151, 2130969152,
		2130969241, 2130969255, 2130969498, 2130969699, 2130969734, 2130969764, 2130969772, 2130969802,
		2130970083};
	public static final int[] attrIdsS2 = new int[] {2130968694};
	public static final int[] attrIdsU2 = new int[] {2130969321, 2130969421};
	public static final int[] attrIdsV2 = new int[] {
		2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203};
	public static final int[] attrIdsW2 = new int[] {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969194, 2130969204, 2130969205, 2130969206,
		2130970079};
	public static final int[] attrIdsX2 = new int[] {16843017, 16843264, 2130969209};
	/**
	 * attrIdsB3 and attrIdsC3 differ only by 16842960 in the middle. Index 1 reads 16842960 here
	 * but 16842961 in attrIdsC3, and index 2 exists only in this array.
	 */
	public static final int[] attrIdsB3 = new int[] {16842755, 16842960, 16842961};
	public static final int[] attrIdsC3 = new int[] {16842755, 16842961};
	public static final int[] attrIdsD3 = new int[] {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051};
	public static final int[] attrIdsE3 = new int[] {16843173, 16844052};
	public static final int[] attrIdsF3 = new int[] {
		2130968632, 2130968706, 2130968730, 2130968992, 2130969014, 2130969272, 2130969273, 2130969274,
		2130969275, 2130969631, 2130969736, 2130969737, 2130969739, 2130970099};
	public static final int[] attrIdsG3 = new int[] {
		2130969443, 2130969444, 2130969445, 2130969633, 2130969635, 2130969636, 2130969638, 2130969640};
	public static final int[] attrIdsH3 = new int[] {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130969018, 2130969211, 2130969597, 2130969599, 2130970070, 2130970072,
		2130970074};
	/**
	 * attrIdsI3 and attrIdsK3 both have 21 entries and agree on indexes 0 to 15. From 16 on they
	 * are offset by one: 2130970101 sits at 16 here, while attrIdsK3 has 2130970100 at 16.
	 */
	public static final int[] attrIdsI3 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130969018, 2130969211, 2130969597, 2130969599, 2130970072, 2130970074, 2130970101,
		2130970102, 2130970103, 2130970104, 2130970105};
	public static final int[] attrIdsJ3 = new int[] {
		2130969018, 2130969068, 2130969211, 2130969332, 2130969599, 2130969649, 2130969653, 2130969654,
		2130969655, 2130969656, 2130969830, 2130970072};
	public static final int[] attrIdsK3 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130969018, 2130969211, 2130969597, 2130969599, 2130970072, 2130970074, 2130970100,
		2130970101, 2130970102, 2130970103, 2130970104};
	public static final int[] attrIdsL3 = new int[] {
		2130969211, 2130969599, 2130969600, 2130969601, 2130969621, 2130969623, 2130969624, 2130970076,
		2130970077, 2130970078, 2130970093, 2130970094, 2130970095};
	public static final int[] attrIdsM3 = new int[] {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968691, 2130968692, 2130968693, 2130968820, 2130968973, 2130968974, 2130969230, 2130969352,
		2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
		2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
		2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
		2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
		2130969385, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
		2130969394, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969401, 2130969402,
		2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969410, 2130969415, 2130969497,
		2130969502, 2130969546, 2130969550};
	public static final int[] attrIdsN3 = new int[] {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130969057, 2130969062, 2130969520, 2130969801};
	public static final int[] attrIdsO3 = new int[] {16842931, 16842996, 16842997, 16843137};
	public static final int[] attrIdsP3 = new int[] {2130969281, 2130969285};
	public static final int[] attrIdsQ3 = new int[] {16843436, 16843437};
	public static final int[] attrIdsR3 = new int[] {
		2130968662, 2130968663, 2130968664, 2130968665, 2130968669};
	public static final int[] attrIdsS3 = new int[] {
		2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451};
	public static final int[] attrIdsT3 = new int[] {
		16843296, 16843916, 2130969081, 2130969822, 2130969823, 2130969824, 2130969825};
	public static final int[] attrIdsB3Alt = new int[] {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968669, 2130968670, 2130969002,
		2130969091, 2130969256, 2130969258, 2130969259, 2130969260, 2130969263, 2130969264, 2130969734,
		2130969764, 2130969772, 2130969870, 2130969871, 2130970044};
	public static final int[] attrIdsW3 = new int[] {16842766, 2130968826, 2130969761, 2130969829};
	public static final int[] attrIdsB4 = new int[] {
		16843277, 2130968669, 2130969031, 2130969032, 2130969033, 2130969034, 2130969615, 2130969711,
		2130970117, 2130970118, 2130970119};
	public static final int[] attrIdsL4 = new int[] {
		16843191, 16843192, 16843193, 16843194, 2130969302, 2130969314, 2130969315, 2130969322,
		2130969323, 2130969328};
	public static final int[] attrIdsW4 = new int[] {
		16843237, 2130968758, 2130968828, 2130968830, 2130968831, 2130968832, 2130968833, 2130969734,
		2130969764, 2130969772, 2130969861, 2130969870, 2130969871};
	public static final int[] attrIdsX4 = new int[] {
		16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968748, 2130968819, 2130968835,
		2130969112, 2130969119, 2130970085};
	public static final int[] attrIdsI4 = new int[] {2130969862, 2130969863};
	public static final int[] attrIdsJ4 = new int[] {
		2130969058, 2130969060, 2130969061, 2130969063, 2130969341};
	public static final int[] attrIdsK4 = new int[] {2130968748, 2130970085};
	/**
	 * Just two ids, at 0 and 1. The same pair appears side by side in many larger arrays, for
	 * example at indexes 3 and 4 in attrIdsR0.
	 */
	public static final int[] attrIdsN4 = new int[] {2130969764, 2130969772};
	public static final int[] attrIdsQ4 = new int[] {
		2130970006, 2130970007, 2130970008, 2130970009, 2130970063, 2130970064, 2130970065};
	public static final int[] attrIdsR4 = new int[] {16843958, 16844159, 2130969420};
	public static final int[] attrIdsV4 = new int[] {16842804, 16844159, 2130969420};
	public static final int[] attrIdsZ4 = new int[] {2130968669, 2130968870, 2130969333};
	public static final int[] attrIdsA5 = new int[] {
		2130969439, 2130969441, 2130969608, 2130969879, 2130970030};
	public static final int[] attrIdsG5 = new int[] {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] attrIdsH5 = new int[] {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968977,
		2130969263, 2130969264, 2130969619, 2130969799, 2130970052};
	public static final int[] attrIdsI5 = new int[] {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969698, 2130969872};
	public static final int[] attrIdsJ5 = new int[] {
		2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556};
	public static final int[] attrIdsK5 = new int[] {
		2130968633, 2130968636, 2130969068, 2130969596, 2130969598, 2130969649, 2130969704, 2130969705,
		2130969706, 2130970072};
	public static final int[] attrIdsL5 = new int[] {2130969622, 2130969625};
	public static final int[] attrIdsM5 = new int[] {
		2130968640, 2130969015, 2130969344, 2130969557, 2130969597, 2130969803};
	public static final int[] attrIdsN5 = new int[] {2130969035, 2130969345};
	public static final int[] attrIdsO5 = new int[] {2130969933, 2130969934, 2130969935};
	public static final int[] attrIdsP5 = new int[] {16843093, 16843097, 16843173, 2130969442, 2130969764};
	public static final int[] attrIdsV5 = new int[] {
		2130968615, 2130968669, 2130969091, 2130969300, 2130969301, 2130969306, 2130969307, 2130969311,
		2130969312, 2130969313, 2130969325, 2130969326, 2130969327, 2130969328, 2130969338, 2130969538};
	public static final int[] attrIdsM5Alt = new int[] {
		2130969233, 2130969309, 2130969540, 2130969633, 2130969638, 2130969640, 2130969764, 2130969772};
	public static final int[] attrIdsN5Alt = new int[] {
		16842931, 16842964, 16842973, 16843039, 2130968712, 2130969060, 2130969061, 2130969079,
		2130969091, 2130969233, 2130969301, 2130969303, 2130969305, 2130969306, 2130969307, 2130969308,
		2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
		2130969324, 2130969326, 2130969328, 2130969329, 2130969538, 2130969764, 2130969772, 2130969873,
		2130969874, 2130969875, 2130969876, 2130970053};
	public static final int[] attrIdsO5Alt = new int[] {2130968866, 2130969931};
	public static final int[] attrIdsP5Alt = new int[] {
		2130968648, 2130969065, 2130969066, 2130969067, 2130969419, 2130969493, 2130969501, 2130969602,
		2130969613, 2130969627, 2130969735, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844,
		2130970054, 2130970055, 2130970056};
	public static final int[] attrIdsQ5 = new int[] {16843126, 16843465, 2130969630};
	public static final int[] attrIdsR5 = new int[] {2130969858};
	public static final int[] attrIdsS5 = new int[] {
		16842972, 16843551, 2130969386, 2130969597, 2130970096};
	public static final int[] attrIdsT5 = new int[] {2130969474};
	public static final int[] attrIdsV5Alt = new int[] {2130969548, 2130970088};
	public static final int[] attrIdsW5 = new int[] {2130969632, 2130969639};
	public static final int[] attrIdsX5 = new int[] {
		16842948, 16842987, 16842993, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
		2130969346, 2130969731, 2130969835, 2130969846};
	public static final int[] attrIdsZ5 = new int[] {2130969290};
	public static final int[] attrIdsA6 = new int[] {2130968701};
	public static final int[] attrIdsC6 = new int[] {
		16842804, 16843087, 16843088, 2130968669, 2130969036, 2130969038, 2130969091, 2130969208,
		2130969242, 2130969608, 2130969870, 2130969871, 2130970028};
	public static final int[] attrIdsD6 = new int[] {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635,
		2130968650, 2130968659, 2130968669, 2130968872, 2130968967, 2130969037, 2130969217, 2130969233,
		2130969242, 2130969265, 2130969343, 2130969707, 2130969708, 2130969751, 2130969752, 2130969753,
		2130969877, 2130969888, 2130970084, 2130970097};
	public static final int[] attrIdsE6 = new int[] {
		2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969003, 2130969004, 2130969005,
		2130969006, 2130969007};
	public static final int[] attrIdsP6 = new int[] {
		2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969764,
		2130969772, 2130969870, 2130969871};
	/**
	 * Shares its first five ids with attrIdsV0, so indexes 0 to 4 read the same value from either
	 * array. From index 5 they differ: this array has 2130968996 there, while attrIdsV0 has
	 * 2130968697.
	 */
	public static final int[] attrIdsZ6 = new int[] {
		16843039, 16843040, 16843840, 2130968669, 2130968696, 2130968996, 2130969764, 2130969772};
	public static final int[] attrIdsF6 = new int[] {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969231, 2130969232, 2130969336, 2130969337,
		2130969549, 2130970004, 2130970005, 2130970010, 2130970011, 2130970012, 2130970016, 2130970017,
		2130970018, 2130970022, 2130970023, 2130970024, 2130970059, 2130970060, 2130970061, 2130970066};
	public static final int[] attrIdsG6 = new int[] {2130969832, 2130969833, 2130969834};
	public static final int[] attrIdsH6 = new int[] {
		16843039, 2130968613, 2130968637, 2130968666, 2130968669, 2130968670, 2130969091, 2130969494,
		2130969764, 2130969772};
	public static final int[] attrIdsS6 = new int[] {
		16842930, 16843126, 16843131, 16843362, 2130969678};
	public static final int[] attrIdsT6 = new int[] {16842960, 2130968975};
	/**
	 * Same six ids in the same order as attrIdsH, so an index that works on one reads the same id
	 * from the other.
	 */
	public static final int[] attrIdsU6 = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] attrIdsV6 = new int[] {16843161};
	public static final int[] attrIdsW6 = new int[] {2130969039};
	public static final int[] attrIdsX6 = new int[] {
		16843044, 16843045, 16843074, 2130969805, 2130969839, 2130969894, 2130969895, 2130969899,
		2130970013, 2130970014, 2130970015, 2130970058, 2130970068, 2130970069};
	public static final int[] attrIdsY6 = new int[] {2130970085};
	public static final int[] attrIdsZ6Alt = new int[] {16842754, 16842994, 16843087};
	public static final int[] attrIdsA7 = new int[] {
		2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909,
		2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917,
		2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969925, 2130969926,
		2130969928, 2130969929, 2130969930};
	public static final int[] attrIdsB7 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969195, 2130969205, 2130969937, 2130969992};
	public static final int[] attrIdsP7 = new int[] {2130969987};
	/**
	 * With 74 entries, the valid indexes are 0 to 73. 73 is also the largest value any index
	 * constant in this class holds, at idxL8.
	 */
	public static final int[] attrIdsR7 = new int[] {
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718,
		2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
		2130968727, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969016,
		2130969017, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
		2130969105, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969120,
		2130969121, 2130969125, 2130969235, 2130969236, 2130969237, 2130969238, 2130969247, 2130969248,
		2130969249, 2130969250, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969660,
		2130969661, 2130969662, 2130969695, 2130969696, 2130969697, 2130969764, 2130969772, 2130969849,
		2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969885, 2130969886,
		2130969887};
	public static final int[] attrIdsM8 = new int[] {16842804, 2130969106, 2130969107};
	public static final int[] attrIdsQ8 = new int[] {
		16842927, 16843072, 2130968738, 2130968880, 2130968881, 2130968978, 2130968979, 2130968980,
		2130968981, 2130968982, 2130968983, 2130969438, 2130969440, 2130969495, 2130969538, 2130969606,
		2130969607, 2130969678, 2130969878, 2130969880, 2130969881, 2130970029, 2130970033, 2130970034,
		2130970035, 2130970036, 2130970037, 2130970038, 2130970040, 2130970041};
	public static final int[] attrIdsR8 = new int[] {
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968669};
	public static final int[] attrIdsS8 = new int[] {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130970070};
	public static final int[] attrIdsT8 = new int[] {
		16842960, 2130968656, 2130968971, 2130968972, 2130969085, 2130969345, 2130969594, 2130969649,
		2130969847, 2130970071, 2130970073};
	public static final int[] attrIdsU8 = new int[] {
		2130968975, 2130969720, 2130969721, 2130969722, 2130969723};
	public static final int[] attrIdsV8 = new int[] {
		16842752, 16842970, 2130969634, 2130969637, 2130970002};
	public static final int[] attrIdsW8 = new int[] {16842964, 2130968669, 2130968670};
	public static final int[] attrIdsX8 = new int[] {16842948};
	/**
	 * Like the others, this array is built once when the class is first initialized and then read
	 * in place, so every caller sees this same array object.
	 */
	public static final int[] attrIdsY8 = new int[] {16842960, 16842994, 16842995};
}
