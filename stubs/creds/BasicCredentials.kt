// Stand-in: the SDK's credentials value; only its expiration is read here
package creds

import time.Instant

class BasicCredentials(val expiration: Instant? = null)
