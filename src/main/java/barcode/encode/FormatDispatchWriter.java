/*
 * Picks a format-specific writer for each encode request and forwards every argument to it
 * unchanged. Sizing, hint handling and any EncodeException therefore come from the chosen writer.
 */
package barcode.encode;

import linear.Ean8Writer;
import linear.UpcEWriter;
import linear.Ean13Writer;
import linear.UpcAWriter;
import qrcode.QRCodeWriter;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Code128Writer;
import linear.ITFWriter;
import pdf417.PDF417Writer;
import linear.CodaBarWriter;
import datamatrix.DataMatrixWriter;
import aztec.AztecWriter;

import bitmatrix.BitMatrix;

import java.util.Map;

/**
 * Encodes contents with the writer for the requested format.
 */
public final class FormatDispatchWriter implements BarcodeWriter {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat flowFormat, int width, int height, Map hints) throws EncodeException {
        final BarcodeWriter writer;
        // A null flowFormat makes this switch throw NullPointerException. A format outside the
        // thirteen cases gets IllegalArgumentException, which is unchecked, so callers that catch
        // only EncodeException will not catch it.
        switch (flowFormat) {
            case EAN_8 -> writer = new Ean8Writer();
            case UPC_E -> writer = new UpcEWriter();
            case EAN_13 -> writer = new Ean13Writer();
            case UPC_A -> writer = new UpcAWriter();
            case QR_CODE -> writer = new QRCodeWriter();
            case CODE_39 -> writer = new Code39Writer();
            case CODE_93 -> writer = new Code93Writer();
            case CODE_128 -> writer = new Code128Writer();
            case ITF -> writer = new ITFWriter();
            case PDF_417 -> writer = new PDF417Writer();
            case CODABAR -> writer = new CodaBarWriter();
            case DATA_MATRIX -> writer = new DataMatrixWriter();
            case AZTEC -> writer = new AztecWriter();
            default -> throw new IllegalArgumentException("No encoder available for format " + flowFormat);
        }
        // A new writer is built on every call, so no writer state carries over between requests.
        return writer.encode(contents, flowFormat, width, height, hints);
    }

}
