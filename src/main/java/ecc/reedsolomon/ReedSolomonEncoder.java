/*
 * Computes Reed-Solomon check symbols in place. encode treats the leading data entries as
 * polynomial coefficients, shifts them up by ecBytes degrees, and writes the remainder of division
 * by a generator polynomial into the trailing ecBytes entries. Generators are cached by degree in
 * a list that only grows.
 */
package ecc.reedsolomon;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder
{
    /**
     * Index d holds the degree-d generator; the constructor seeds index 0 with the constant 1,
     * which buildGenerator starts from.
     */
    private final List cachedGenerators;
    private final GaloisField field;
    
    public ReedSolomonEncoder(GaloisField field)
    {
        this.field = field;
        cachedGenerators = new ArrayList();
        cachedGenerators.add(new GenericGFPoly(field, new int[]{1}));
    }
    
    private GenericGFPoly buildGenerator(int degree)
    {
        // With only degree 0 cached, a request for degree 3 builds degrees 1, 2 and 3 in turn,
        // each from the one before.
        if (degree >= cachedGenerators.size())
        {
            List cachedGenerators = this.cachedGenerators;
            GenericGFPoly lastGenerator = (GenericGFPoly)cachedGenerators.get(cachedGenerators.size() - 1);
            
            for (int d = this.cachedGenerators.size(); d <= degree; ++d)
            {
                // Each step multiplies in the factor (x + a^(d - 1 + generatorBase)).
                GenericGFPoly nextGenerator = lastGenerator.multiply(new GenericGFPoly(field, new int[]{1, field
                            .exp(d - 1 + field.getGeneratorBase())}));
                
                this.cachedGenerators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        
        return (GenericGFPoly)cachedGenerators.get(degree);
    }
    
    
    /**
     * Needs ecBytes from 1 to toEncode.length - 1, and each data entry must be a field element
     * from 0 to size-1, because multiply indexes logTable with it. The first dataBytes entries are
     * left unchanged.
     */
    public void encode(int[] toEncode, int ecBytes)
    {
        if (ecBytes == 0)
            throw new IllegalArgumentException("No error correction bytes");
        
        int dataBytes = toEncode.length - ecBytes;
        
        if (dataBytes <= 0)
            throw new IllegalArgumentException("No data bytes provided");
        
        GenericGFPoly generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GenericGFPoly info = new GenericGFPoly(field, infoCoefficients);
        // Shift the data by ecBytes positions; the remainder modulo the generator gives the check symbols.
        
        info = info.multiplyByMonomial(ecBytes, 1);
        
        // The remainder has degree below ecBytes, but its leading zeros are stripped: with length
        // 10 and ecBytes 4, a three-entry remainder sets toEncode[6] to 0 and fills indices 7 to
        // 9.
        GenericGFPoly remainder = info.divide(generator)[1];
        int[] coefficients = remainder.getCoefficients();
        int numZeroCoefficients = ecBytes - coefficients.length;
        
        // Pad with leading zeros when the remainder is shorter than ecBytes.
        
        for (int i = 0; i < numZeroCoefficients; ++i)
            toEncode[dataBytes + i] = 0;
        
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }
}
