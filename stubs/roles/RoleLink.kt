// Stand-in: the SDK's assume-role step of a credentials chain; only the role ARN is read here
package roles

class RoleLink(val roleArn: String)
