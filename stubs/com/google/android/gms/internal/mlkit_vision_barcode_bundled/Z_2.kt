// Stand-in: R8-outlined helpers under an R8 name (not ML Kit): a Compose group step, a string concat, and the error-body decoder setup
package com.google.android.gms.internal.mlkit_vision_barcode_bundled

import androidx.compose.runtime.Composer
import schema.FieldReader
import schema.MessageDecoder
import schema.ObjectDescriptor
import wire.ByteReader

object Z_2 {
    /** Object descriptor with one field. */
    @JvmStatic
    fun e(field: FieldReader): ObjectDescriptor = ObjectDescriptor(field)

    /** Object descriptor with two fields. */
    @JvmStatic
    fun f(first: FieldReader, second: FieldReader): ObjectDescriptor = ObjectDescriptor(first, second)

    /** The payload's field iterator over [descriptor]. */
    @JvmStatic
    fun g(descriptor: ObjectDescriptor, reader: ByteReader): MessageDecoder = reader.decoder(descriptor)

    /** Ends the current group, starts the group [key] and returns its remembered value. */
    @JvmStatic
    fun i(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun i(composer: n0.p_2, isNode: Boolean, key: Int): Any? = i(composer.composer, isNode, key)

    @JvmStatic
    fun k(count: Int, prefix: String): String = prefix + count
}
