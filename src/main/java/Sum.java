/*
 * Computes a 16-bit rotate-and-add checksum of one file, which find_current uses to match the
 * active keymap against the candidate files. CalcSum returns 0 when the file cannot be opened or
 * read.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;

/*
 *  Calculate the checksum to be used for identifying which
 *  standard keyboard setting is currently active.
 */
class  Sum {
    String fileName;
    /**
     * Running checksum, always kept within 0..65535 by the mask in CalcSum.
     */
    int sum;
    /**
     * Total bytes read; CalcSum updates it but does not use it in the result.
     */
    int length;

    Sum(String f) {
        fileName = f;
        sum=0;
        length=0;
    }

    /**
     * Accumulates on the fields, so a second call on the same object starts from the previous sum.
     */
    int   CalcSum() {
    /* read in 512 byte chunks */
        byte[] buf=new byte[512];
        int l;
        FileInputStream fis=null;
        try {
           fis = new FileInputStream(fileName);
        } catch(Exception e) {
            return(0);
        }
        DataInputStream dis = new DataInputStream(fis);

        try {
            // Stops when no bytes remain available, or after the first chunk shorter than 512
            // bytes.
            while (dis.available() != 0) {
                l = dis.read(buf);     /* read */
                length += l;
                for(int j=0; j<l; j++) {
                /* add with ROR and 16 bit wrapping */
                    if ((sum & 1) == 1) {
                        // Rotates right by one: the low bit moves to bit 15, e.g. sum 3 becomes
                        // 0x8001.
                        sum = 0x8000+(sum>>1);
                    } else {
                        sum >>= 1;
                    }
                    sum += buf[j];
                    // Bytes are added as signed values; the mask keeps only 16 bits, so adding -1
                    // to 0x8001 gives 0x8000.
                    sum &= 0xffff;
                }
                if (l<buf.length) {
                    break;
                }
            }
        } catch (Exception e) {
            System.err.println(" CalcSum: " + e);
            return (0);
        } finally {
            try {
                dis.close();
            } catch (Exception e) {
                System.err.println(" CalcSum: " + e);
            }
        }
        return(sum);
    }
}
