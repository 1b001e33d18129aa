// Generated class: Glide's annotation processor writes GlideOptions beside GlideRequests; no processor
// runs here, and GlideRequests only needs the type, so it is written as the empty subclass it names.
package com.allavio.base.library.library.imageloader.module;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
}
