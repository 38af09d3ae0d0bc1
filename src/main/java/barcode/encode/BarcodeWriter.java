package barcode.encode;

import bitmatrix.BitMatrix;

import java.util.Map;

/**
 * Common interface for barcode writers.
 */
public interface BarcodeWriter {

    /**
     * Encode the given contents with explicit hints.
     *
     * @param contents The content to encode.
     * @param flowFormat The barcode format to generate.
     * @param width The preferred width in pixels.
     * @param height The preferred height in pixels.
     * @param hints A set of hints for generating the code.
     * @return The encoded result.
     * @throws EncodeException Generic error encoding to this format.
     */
    BitMatrix encode(String contents, BarcodeFormat flowFormat, int width, int height, Map hints) throws EncodeException;

}
