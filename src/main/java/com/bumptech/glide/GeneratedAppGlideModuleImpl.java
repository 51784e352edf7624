/*
 * Bridges Glide's configuration to the app's module. Each setup hook that Glide calls is passed
 * unchanged to one MyAppGlideModule instance. No module classes are excluded. The request manager
 * factory builds GlideRequests, which is why GlideApp.with can cast what Glide.with returns to
 * that type.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.example.lesliecorrea.videoapp.utils.GlideRequests;
import com.example.lesliecorrea.videoapp.utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide finds this class by name. It hands Glide MyAppGlideModule's settings, and makes
 * GlideRequests the RequestManager that Glide.with returns.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One instance serves every hook, so the options, registrations and the manifest setting all
     * come from the same object.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // With an empty set, no module is left out by class.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // The four arguments pass straight to GlideRequests. A factory that built any
                // other RequestManager type would make the cast in GlideApp.with fail.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
