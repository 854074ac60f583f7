package com.lanlatra.basic.bean

import android.os.Parcel
import android.os.Parcelable
import com.lanlatra.basic.util.GsonProvider

/**
 * 以 JSON 写入 Parcel 的 Parcelable：子类声明 `@JvmField val CREATOR = creator<子类>()`
 */
abstract class JsonParcelable : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonProvider.getDefaultGson().toJson(this))
    }

    class Creator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = GsonProvider.getDefaultGson().fromJson(source.readString(), type)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }

    companion object {
        inline fun <reified T> creator(): Parcelable.Creator<T> = Creator(T::class.java)
    }
}
