/*
 * Builds one component value for a container, choosing by type. Type 0 reads the app's Context
 * from the container and returns a LibraryVersion under the runner's name whose version is a fact
 * about the app or device, picked by the extractor's selector. Any other type delegates to the
 * wrapped target's build inside a system trace section named after the runner.
 */
package app.libraries;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import container.ComponentContainer;

import components.Component;

import o7.ContextVersionExtractor;

import app.libraries.VersionExtractor;

public final class ComponentRunner implements Component {
    public final int type;
    public final Object target;
    public final String name;

    public ComponentRunner(int type, Object target, String name) {
        this.type = type;
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object build(ComponentContainer componentContainer) {
        switch (this.type) {
            case 0:
                // The target is cast to VersionExtractor and then to ContextVersionExtractor, so
                // type 0 needs a target of that class or the cast fails.
                VersionExtractor extractor = (VersionExtractor) this.target;
                Context context = (Context) componentContainer.get(Context.class);
                int selector = ((ContextVersionExtractor) extractor).selector;
                switch (selector) {
                    case 20:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A null ApplicationInfo gives an empty version instead of failing;
                        // otherwise the SDK level is written as a decimal string.
                        return new LibraryVersion(this.name, applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "");
                    case 21:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        return new LibraryVersion(this.name, applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "");
                    case 22:
                        String formFactor = "";
                        // Features are tested in this order, so a device reporting both television
                        // and watch reports tv, and a device with none of them gives an empty
                        // string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            formFactor = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            formFactor = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            formFactor = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            formFactor = "embedded";
                        }
                        return new LibraryVersion(this.name, formFactor);
                    default:
                        String packageName = context.getPackageName();
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
                        // A null installer name gives an empty string; otherwise the name passes
                        // through FirebaseCommonRegistrar.safeValue first.
                        String installer = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
                        return new LibraryVersion(this.name, installer);
                }
            // Every inner case returns, so type 0 never falls into this branch.
            default:
                n7.c_2 component = (n7.c_2) this.target;
                try {
                    Trace.beginSection(this.name);
                    return component.f.build(componentContainer);
                } finally {
                    // The finally ends the section even when build throws, keeping begin and end
                    // calls paired.
                    Trace.endSection();
                }
        }
    }
}
