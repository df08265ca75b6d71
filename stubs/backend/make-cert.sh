#!/bin/sh
# Makes the backend stand-in's own certificate for every name in stubs/backend/hosts, unless present:
#   target/backend/keystore.p12    key and certificate, for the server (Backend)
#   target/backend/truststore.p12  the certificate alone, for clients (-Djavax.net.ssl.trustStore)
# The key store's password is "changeit"; the trust store is written without password protection, so
# clients need no javax.net.ssl.trustStorePassword. Usage: make-cert.sh [output dir, default target/backend]
set -e
dir=${1:-target/backend}
if [ -f "$dir/keystore.p12" ] && [ -f "$dir/truststore.p12" ]; then
    exit 0
fi
mkdir -p "$dir"
rm -f "$dir/keystore.p12" "$dir/truststore.p12" "$dir/backend.crt"
san=$(grep -v '^#' "$(dirname "$0")/hosts" | awk '{ for (i = 2; i <= NF; i++) if ($i != "localhost") printf "%sdns:%s", (n++ ? "," : ""), $i }')
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.appservice.example" \
    -ext "san=$san" -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore "$dir/keystore.p12" -storepass changeit -file "$dir/backend.crt"
keytool -importcert -noprompt -alias backend -file "$dir/backend.crt" -keystore "$dir/truststore.p12" \
    -storetype PKCS12 -storepass changeit -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE
