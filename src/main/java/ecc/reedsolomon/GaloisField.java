/*
 * Implements arithmetic in a binary finite field of size elements, each an int from 0 to size-1.
 * The constructor fills an exponent table with successive powers of 2, reduced by the primitive
 * polynomial, and a logarithm table that inverts it. multiply, inverse and log then work by table
 * lookup, and addition is XOR. ReedSolomonEncoder reads generatorBase when it builds generator
 * polynomials.
 */
package ecc.reedsolomon;

public final class GaloisField
{
    public static final GaloisField FIELD_4201 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1033 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_67 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_19 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_285 = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_301 = new GaloisField(301, 256, 1);
    public static final GaloisField FIELD_DEFAULT_256 = FIELD_301;
    public static final GaloisField FIELD_DEFAULT_64 = FIELD_67;
    private final int generatorBase;
    private final int[] expTable;
    private final int[] logTable;
    // Primitive polynomial used to reduce the field elements
    private final int primitivePoly;
    private final GenericGFPoly onePoly;
    private final int size;
    private final GenericGFPoly zeroPoly;
    
    public GaloisField(int primitivePoly, int size, int generatorBase)
    {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        
        // Trace for FIELD_19 (size 16): the entries are 1, 2, 4, 8; then x reaches 16, and 16 XOR
        // 19 masked with 15 gives 3. The next values are 6, 12, and then 24 XOR 19 masked gives
        // 11. The mask is size - 1 because - binds tighter than &.
        for (int i = 0; i < size; ++i)
        {
            expTable[i] = x;
            
            x *= 2;
            
            if (x >= size)
                x = (x ^ primitivePoly) & size - 1;
        }
        
        // Only the first size-1 entries are inverted, and logTable[0] is never set, so log and
        // inverse reject 0 and multiply returns early on it.
        for (int j = 0; j < size - 1; ++j)
            logTable[expTable[j]] = j;
        
        zeroPoly = new GenericGFPoly(this, new int[]{0});
        onePoly = new GenericGFPoly(this, new int[]{1});
    }
    
    // Addition and subtraction are the same XOR operation in this field.
    static int add(int x, int x2)
    {
        return x ^ x2;
    }
    
    
    /**
     * Coefficients run from the highest degree down, so monomial(2, 5) is {5, 0, 0}, meaning 5x^2.
     */
    GenericGFPoly monomial(int degree, int coefficient)
    {
        if (degree < 0)
            throw new IllegalArgumentException();
        
        if (coefficient == 0)
            return zeroPoly;
        
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GenericGFPoly(this, coefficients);
    }
    
    
    int exp(int exponent)
    {
        return expTable[exponent];
    }
    
    
    public int getGeneratorBase()
    {
        return generatorBase;
    }
    
    
    GenericGFPoly getZero()
    {
        return zeroPoly;
    }
    
    
    int inverse(int value)
    {
        if (value == 0)
            throw new ArithmeticException();
        
        // Reads exp[size - 1 - log(value)], so the two exponents add up to size - 1, which
        // multiply's modulo turns into exponent 0, the element 1. In GF(16), 3 has log 4, so its
        // inverse is expTable[11].
        return expTable[size - logTable[value] - 1];
    }
    
    
    int log(int value)
    {
        if (value == 0)
            throw new IllegalArgumentException();
        
        return logTable[value];
    }
    
    
    // Multiplies through the exponent and logarithm tables.
    int multiply(int a, int b)
    {
        if (a == 0 || b == 0)
            return 0;
        
        // In GF(16), multiply(2, 3) adds logs 1 and 4 and returns expTable[5], which is 6; the
        // modulo wraps sums that reach size - 1.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
    
    
    public String toString()
    {
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }
}
