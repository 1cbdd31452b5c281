/*
 * One unit of work over PDF_FILE: it copies the PdfFileDao configuration from the master's map and
 * gives the copy the requested identity scope. It then builds and registers the PdfFileDao that
 * callers fetch through getPdfFileDao.
 */
package com.mivelor.pdf.data.model;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pdfFileDaoConfig;

    private final PdfFileDao pdfFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The copy gives this session its own identity scope, so entities cached here are not
        // shared with other sessions made from the same master.
        pdfFileDaoConfig = new DaoConfig(daoConfigMap.get(PdfFileDao.class));

        // None leaves no identity cache. Session uses IdentityScopeLong when the key is numeric
        // and an IdentityScopeObject otherwise. Any other type throws IllegalArgumentException.
        if (type == IdentityScopeType.None) {
            pdfFileDaoConfig.setIdentityScope(null);
        } else if (type == IdentityScopeType.Session) {
            if (pdfFileDaoConfig.keyIsNumeric) {
                pdfFileDaoConfig.setIdentityScope(new IdentityScopeLong());
            } else {
                pdfFileDaoConfig.setIdentityScope(new IdentityScopeObject());
            }
        } else {
            throw new IllegalArgumentException("Unsupported type: " + type);
        }

        pdfFileDao = new PdfFileDao(pdfFileDaoConfig, this);

        registerDao(PdfFile.class, pdfFileDao);
    }

    /**
     * Empties the identity cache, so later loads build fresh objects; objects already handed out
     * are not touched, and with scope None nothing happens.
     */
    public void clear() {
        if (pdfFileDaoConfig.getIdentityScope() != null) {
            pdfFileDaoConfig.getIdentityScope().clear();
        }
    }

    public PdfFileDao getPdfFileDao() {
        return pdfFileDao;
    }
}
