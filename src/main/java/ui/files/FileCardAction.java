/*
 * Runs the click action for one card on the files screen, chosen by the actionId it is built with.
 * FilesFragment builds four instances, ids 0 to 3, and hands each to ViewUtils.setOnClick; invoke
 * forwards every id to performAction and returns Unit. Id 0 opens FileListActivity when storage
 * permission is granted and otherwise posts a permission request; the other ids open
 * GuidanceActivity with a guidance type.
 */
package ui.files;

import android.os.Bundle;

import app.files.PermissionType;
import app.tasks.ActionWrapper;

import base.BaseFragment;

import com.mivelor.pdf.ui.activity.FileListActivity;
import com.mivelor.pdf.ui.activity.GuidanceActivity;

import kotlin.Unit;

import events.PermissionRequestEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionChecker;

import model.GuidanceType;

public final class FileCardAction extends Lambda implements Function0 {
    /**
     * Selects the branch in performAction: 0 is shared files, 1 WhatsApp, 2 Gmail, and any other
     * value the OTHERS guidance.
     */
    public final int actionId;
    public final FilesFragment fragment;

    public FileCardAction(FilesFragment filesFragment, int actionId) {
        super(0);
        this.actionId = actionId;
        this.fragment = filesFragment;
    }

    public final void performAction() {
        int id = this.actionId;
        BaseFragment baseFragment = this.fragment;
        switch (id) {
            case 0: {
                PermissionType permissionType = PermissionType.STORAGE;
                if (PermissionChecker.isGranted(permissionType)) {
                    baseFragment.openActivity((Bundle) null, FileListActivity.class);
                } else {
                    // Without storage permission nothing opens here; the posted request carries an
                    // ActionWrapper bound to this fragment instead.
                    EventBus.getDefault().post(new PermissionRequestEvent(permissionType, new ActionWrapper(9, baseFragment)));
                }
                return;
            }
            case 1: {
                Bundle bundle = new Bundle();
                // The guidance branches differ only in the GuidanceType stored under
                // EXTRA_ARG_GUIDANCE_TYPE.
                bundle.putSerializable("EXTRA_ARG_GUIDANCE_TYPE", GuidanceType.WHATSAPP);
                baseFragment.openActivity(bundle, GuidanceActivity.class);
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_ARG_GUIDANCE_TYPE", GuidanceType.GMAIL);
                baseFragment.openActivity(bundle, GuidanceActivity.class);
                return;
            }
            // Id 3, the others card, lands here, as would any id that no case names.
            default: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_ARG_GUIDANCE_TYPE", GuidanceType.OTHERS);
                baseFragment.openActivity(bundle, GuidanceActivity.class);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        int id = this.actionId;
        Object unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            case 2:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }
}
