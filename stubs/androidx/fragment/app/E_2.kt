// Stand-in: androidx.fragment's Fragment under its R8 name
package androidx.fragment.app

typealias E_2 = Fragment
