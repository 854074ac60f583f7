package app.webbrowser.stub

import app.host.service.WebBrowserHost

class WebBrowserStub : WebBrowserHost {

}
