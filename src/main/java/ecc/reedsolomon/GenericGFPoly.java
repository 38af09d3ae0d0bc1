/*
 * Represents a polynomial over a GaloisField as an int array ordered from the highest-degree
 * coefficient down to the constant term. The constructor removes leading zeros, so every method
 * may assume the first entry is nonzero unless the polynomial is the single {0}. Addition,
 * multiplication and division write only into newly allocated arrays. ReedSolomonEncoder combines
 * multiplyByMonomial and divide to compute check symbols.
 */
package ecc.reedsolomon;

final class GenericGFPoly
{
    private final int[] coefficients;
    private final GaloisField field;
    
    /**
     * Strips leading zeros: {0, 0, 5, 1} becomes {5, 1}, {0, 0} becomes {0}, and an empty array is
     * rejected. When nothing is stripped, the caller's array is kept without a copy, so later
     * writes to it change this polynomial.
     */
    GenericGFPoly(GaloisField field, int[] coefficients)
    {
        if (coefficients.length == 0)
            throw new IllegalArgumentException();
        
        this.field = field;
        int length = coefficients.length;
        int firstNonZero;
        
        if (length > 1 && coefficients[0] == 0)
        {
            for (firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero)
                ;
            
            if (firstNonZero == length)
                this.coefficients = new int[]{0};
            else
            {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else
            this.coefficients = coefficients;
    }
    
    
    /**
     * Aligns both arrays at the constant term, copies the extra high-order entries of the longer
     * one and XORs the overlap. For example, {1, 2, 3} and {5, 6} give lengthDiff 1 and {1, 7, 5}.
     * Equal leading terms cancel and the constructor strips them. If either side is zero, the
     * other object itself is returned.
     */
    GenericGFPoly addOrSubtract(GenericGFPoly other)
    {
        // GaloisField does not override equals, so both operands must share one field instance.
        if (field.equals(other.field))
        {
            if (isZero())
                return other;
            else if (other.isZero())
                return this;
            else
            {
                int[] smallerCoefficients = coefficients;
                int[] largerCoefficients = other.coefficients;
                
                if (smallerCoefficients.length > largerCoefficients.length)
                {
                    int[] temp = smallerCoefficients;
                    smallerCoefficients = largerCoefficients;
                    largerCoefficients = temp;
                }
                
                int[] sumDiff = new int[largerCoefficients.length];
                int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
                System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
                
                for (int i = lengthDiff; i < largerCoefficients.length; ++i)
                    sumDiff[i] = GaloisField.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
                
                return new GenericGFPoly(field, sumDiff);
            }
        } else
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    
    
    /**
     * Long division that returns {quotient, remainder}. The divisor's leading coefficient is
     * nonzero by the constructor's rule, so its inverse exists. Each pass scales the divisor so
     * its leading term matches the remainder's, and the XOR cancels that term.
     */
    GenericGFPoly[] divide(GenericGFPoly other)
    {
        if (field.equals(other.field))
        {
            if (other.isZero())
                throw new IllegalArgumentException("Divide by 0");
            
            GenericGFPoly quotient = field.getZero();
            GenericGFPoly remainder = this;
            int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
            
            int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);
            
            GenericGFPoly iterationQuotient;
            
            // The remainder's degree drops on every pass, so a degree 5 polynomial divided by a
            // degree 2 one starts with degreeDifference 3 and stops once the remainder's degree is
            // below 2 or it is zero.
            while (remainder.getDegree() >= other.getDegree() && !remainder.isZero())
            {
                int degreeDifference = remainder.getDegree() - other.getDegree();
                
                int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()),
                        inverseDenominatorLeadingTerm);
                
                GenericGFPoly term = other.multiplyByMonomial(degreeDifference, scale);
                
                iterationQuotient = field.monomial(degreeDifference, scale);
                
                quotient = quotient.addOrSubtract(iterationQuotient);
                
                remainder = remainder.addOrSubtract(term);
            }
            
            return new GenericGFPoly[]{quotient, remainder};
        } else
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    
    
    /**
     * Counts from the end of the array, so degree must be between 0 and getDegree(): for {5, 0,
     * 7}, getCoefficient(0) is 7 and getCoefficient(2) is 5.
     */
    int getCoefficient(int degree)
    {
        return coefficients[(coefficients.length - 1) - degree];
    }
    
    
    /**
     * Returns the internal array itself, highest degree first; ReedSolomonEncoder only copies from
     * it.
     */
    int[] getCoefficients()
    {
        return coefficients;
    }
    
    
    int getDegree()
    {
        return coefficients.length - 1;
    }
    
    
    /**
     * Checking the first entry is enough, because the constructor leaves a leading zero only in
     * {0}, which also reports degree 0.
     */
    boolean isZero()
    {
        return coefficients[0] == 0;
    }
    
    
    /**
     * Convolves the two arrays, XOR-accumulating field products into aLength + bLength - 1
     * entries. In GF(16), (x + 2)(x + 3) gives {1, 3 XOR 2, 2*3} = {1, 1, 6}.
     */
    GenericGFPoly multiply(GenericGFPoly other)
    {
        if (field.equals(other.field))
        {
            if (isZero() || other.isZero())
                return field.getZero();
            else
            {
                int[] aCoefficients = coefficients;
                int aLength = aCoefficients.length;
                int[] bCoefficients = other.coefficients;
                int bLength = bCoefficients.length;
                int[] product = new int[aLength + bLength - 1];
                
                for (int i = 0; i < aLength; ++i)
                {
                    int aCoeff = aCoefficients[i];
                    
                    for (int j = 0; j < bLength; ++j)
                        product[i + j] = GaloisField.add(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
                }
                
                return new GenericGFPoly(field, product);
            }
        } else
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    
    
    /**
     * Multiplies every coefficient by coefficient and appends degree zeros, which multiplies the
     * polynomial by x^degree: {3, 1} with degree 2 and coefficient 1 becomes {3, 1, 0, 0}.
     */
    GenericGFPoly multiplyByMonomial(int degree, int coefficient)
    {
        if (degree < 0)
            throw new IllegalArgumentException();
        else if (coefficient == 0)
            return field.getZero();
        else
        {
            int size = coefficients.length;
            int[] product = new int[size + degree];
            
            for (int i = 0; i < size; ++i)
                product[i] = field.multiply(coefficients[i], coefficient);
            
            return new GenericGFPoly(field, product);
        }
    }
    
    
    /**
     * Prints from the highest degree down, writing each nonzero coefficient as a power of a
     * through the field's log and leaving out a coefficient of 1 except on the constant term. In
     * GF(16), {1, 3, 1} prints as x^2 + a^4x + 1.
     */
    public String toString()
    {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        int degree;
        
        for (degree = getDegree(); degree >= 0; --degree)
        {
            int coefficient = getCoefficient(degree);
            
            if (coefficient != 0)
            {
                if (coefficient < 0)
                {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0)
                    result.append(" + ");
                
                if (degree == 0 || coefficient != 1)
                {
                    int alphaPower = field.log(coefficient);
                    
                    if (alphaPower == 0)
                        result.append('1');
                    else if (alphaPower == 1)
                        result.append('a');
                    else
                    {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                
                if (degree != 0)
                    if (degree == 1)
                        result.append('x');
                    else
                    {
                        result.append("x^");
                        result.append(degree);
                    }
            }
        }
        
        return result.toString();
    }
}
