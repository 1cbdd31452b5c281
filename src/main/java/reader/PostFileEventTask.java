package reader;

import com.mivelor.pdf.data.model.PdfFile;

import db.n_2;

import pb.a_2;

import qb.i_2;

import wc.e_2;

/**
 * Posts a DocumentHandle for the file.
 */
public final class PostFileEventTask extends i_2 implements a_2 {

    public final PdfFile file;

    public PostFileEventTask(PdfFile file, int label) {
        super(0);
        this.label = label;
        this.file = file;
    }

    @Override
    public final Object c() {
        n_2 result = n_2.a;
        PdfFile file = this.file;
        // Every label value does the same work and returns the shared n_2.a result.
        switch (this.label) {
            case 0:
                e_2.b().e(new DocumentHandle(file));
                return result;
            default:
                e_2.b().e(new DocumentHandle(file));
                return result;
        }
    }

    public final int label;
}
