// Stand-in: the SDK's region provider; only its text is read here
package regions

interface RegionProvider
