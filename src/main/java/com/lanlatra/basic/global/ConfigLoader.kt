/*
 * Turns a config key into parsed data. The key is looked up in a properties manifest that is read
 * once from a raw resource, and the value found there is resolved as a raw resource name. The
 * resulting id is cached per key, then ResourceUtils parses that resource into the requested type.
 */
package com.lanlatra.basic.global

import android.content.Context
import com.lanlatra.basic.R
import com.lanlatra.basic.util.ResourceUtils
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.Properties

@Volatile
private var manifest: Properties? = null
private val cache = LinkedHashMap<String, Int>()
private val lock = Any()

private fun loadManifest(context: Context): Properties {
    if (manifest == null) {
        synchronized(lock) {
            // Checked again under the lock so that only the first caller reads the manifest; the
            // field is volatile so other threads see the finished object.
            if (manifest == null) {
                val properties = Properties()
                val openRawResource = context.resources.openRawResource(R.raw.config_manifest)
                properties.load(openRawResource)
                openRawResource.close()
                manifest = properties
            }
        }
    }
    return manifest!!
}

fun <T> Context.getConfig(key: String, type: Type): T? {
    val config = cache[key] ?: run {
        val name = loadManifest(this).getProperty(key)
        resources.getIdentifier(name, "raw", packageName).apply {
            cache[key] = this
        }
    }
    return ResourceUtils.parseRawResource(this, config, type)
}
