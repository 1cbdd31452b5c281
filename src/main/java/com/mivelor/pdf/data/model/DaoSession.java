package com.mivelor.pdf.data.model;

import database.Database;

import identityscope.IdentityScopeLong;
import identityscope.IdentityScopeType;

import internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import shared.CheckBinder;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pdfFileDaoConfig;

    private final PdfFileDao pdfFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao>,
            DaoConfig> daoConfigMap) {
        super(db);

        pdfFileDaoConfig = new DaoConfig(daoConfigMap.get(PdfFileDao.class));

        // None leaves no identity cache. Session uses IdentityScopeLong when pdfFileDaoConfig.h is
        // set and a CheckBinder otherwise. Any other type throws IllegalArgumentException.
        if (type == IdentityScopeType.None) {
            pdfFileDaoConfig.j = null;
        } else if (type == IdentityScopeType.Session) {
            if (pdfFileDaoConfig.h) {
                pdfFileDaoConfig.j = new IdentityScopeLong();
            } else {
                pdfFileDaoConfig.j = new CheckBinder(5);
            }
        } else {
            throw new IllegalArgumentException("Unsupported type: " + type);
        }

        pdfFileDao = new PdfFileDao(pdfFileDaoConfig, this);

        registerDao(PdfFile.class, pdfFileDao);
    }

    /**
     * Empties the identity cache, and does nothing when the session was built without one.
     */
    public void clear() {
        if (pdfFileDaoConfig.j != null) {
            pdfFileDaoConfig.j.clear();
        }
    }

    public PdfFileDao getPdfFileDao() {
        return pdfFileDao;
    }
}
