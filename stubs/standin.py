#!/usr/bin/env python3
"""Stand-in for the company's portal server and the showrooms' attendance servers.

Neither real server can be had here, so this one program plays both on 127.0.0.1: the portal on
data.json's portalPort (the app's portal_base_url setting), and each showroom on its own port (a
showroom marked "down" is not started, as an address that does not answer). It works from
data.json and keeps its state (tokens, linked devices, punches) in memory while it runs.

    python3 stubs/standin.py [data.json]
"""
import calendar
import datetime as dt
import json
import os
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = json.load(open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "data.json"), encoding="utf-8"))
EMPLOYEES = {e["id"]: e for e in DATA["employees"]}
SHOWROOMS = {s["id"]: s for s in DATA["showrooms"]}
ARABIC_MONTHS = ["يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"]
lock = threading.Lock()
tokens = {}  # token -> employee id
devices = {e["id"]: e.get("deviceId", "") for e in DATA["employees"]}
punches = []  # dicts: employee, showroom, time (datetime), type


def load_punches():
    today = dt.date.today()
    for p in DATA["punches"]:
        day = today - dt.timedelta(days=p["daysAgo"])
        punches.append({"employee": p["employee"], "showroom": p["showroom"], "type": p["type"],
                        "time": dt.datetime.combine(day, dt.time.fromisoformat(p["time"]))})


def answer(status, errors=(), **fields):
    return dict(fields, statusCode=status, errorList=list(errors), data="", successMessage="")


def version(text):
    return tuple(int(part) for part in text.split(".") if part.isdigit())


def employee_data(emp, request, token=""):
    """EmployeeData as the portal gives it, or the update answer the app version calls for."""
    if version(request.get("AppVer", "0")) < version(DATA["minAppVersion"]):
        return answer(903, ["Please update the app to keep using it"])
    status = 201 if version(request.get("AppVer", "0")) < version(DATA["latestAppVersion"]) else 200
    return answer(status, canAccessWithoutBiometric="skipBiometricFrom" in emp,
                  biometricStartDate=emp.get("skipBiometricFrom"), biometricEndDate=emp.get("skipBiometricTo"),
                  empID=emp["id"], empNameE=emp["nameE"], empNameA=emp["nameA"], empEmail=emp["email"],
                  emp_No=emp["no"], cmp_Name_E=emp["companyE"], cmp_Name_A=emp["companyA"], cmp_Ref_No=emp["companyRef"],
                  emp_HireDate=emp["hireDate"] + "T00:00:00", pos_Name_E=emp["jobE"], pos_Name_a=emp["jobA"],
                  emp_Sector=emp["sector"], emp_IsActive=True, deviceId=devices[emp["id"]], token=token,
                  assignmentsShowrooms=[{"loc_Id": s, "ipAddress": "127.0.0.1:%d" % SHOWROOMS[s]["port"]} for s in emp["showrooms"]])


def device_check(emp, request):
    """902 when the account is linked to another phone and the request does not confirm the move."""
    linked = devices[emp["id"]]
    if linked and linked != request.get("DeviceId") and not request.get("IsEmpConfirmRequest"):
        return answer(902, ["Your account is linked to another phone. Link this phone instead?"])
    return None


def login(request):
    emp = next((e for e in EMPLOYEES.values() if e["email"].lower() == (request.get("email") or "").strip().lower()), None)
    if not request.get("email") or not request.get("password"):
        return answer(400, ["Email and password are required"])
    if emp is None or emp["password"] != request["password"]:
        return answer(400, ["Wrong email or password"])
    refused = device_check(emp, request)
    if refused:
        return refused
    if devices[emp["id"]]:
        devices[emp["id"]] = request["DeviceId"]
    for old in [t for t, e in tokens.items() if e == emp["id"]]:
        del tokens[old]
    token = secrets.token_hex(16)
    tokens[token] = emp["id"]
    return employee_data(emp, request, token)


def register_device(emp, request):
    refused = device_check(emp, request)
    if refused:
        return refused
    devices[emp["id"]] = request["DeviceId"]
    return employee_data(emp, request)


def account_info(emp, request):
    info = employee_data(emp, request)
    shift = DATA["shifts"][emp["shift"]]
    info.update(assignLocations=[{"loC_ID": s, "feL_From": None, "feL_To": None, "locationName": SHOWROOMS[s]["nameE"],
                                  "locationFullName": SHOWROOMS[s]["nameE"]} for s in emp["showrooms"]],
                defaultShift={"shF_ID": 1, "shF_Code": emp["shift"], "shF_NAME": " / ".join("-".join(s) for s in shift),
                              "dateFrom": None, "dateTo": None, "note": None},
                tempShift=[], amendmentHierarchical=[], overtimeHierarchical=[])
    return info


def months_since(hire, today):
    """Pay periods: the months from the hire date to now, the newest first."""
    year, month, periods = today.year, today.month, []
    while (year, month) >= (hire.year, hire.month):
        periods.append({"pC_Code": year * 100 + month, "pC_Name_For": "%s %d" % (calendar.month_name[month], year),
                        "pC_Name_Loc": "%s %d" % (ARABIC_MONTHS[month - 1], year)})
        year, month = (year, month - 1) if month > 1 else (year - 1, 12)
    return periods


def periods(emp, request):
    hire = dt.date.fromisoformat(emp["hireDate"])
    return answer(200, empID=emp["id"], empNameE=emp["nameE"], empNameA=emp["nameA"], emp_No=emp["no"],
                  availablePeriods=months_since(hire, dt.date.today()))


def hm(minutes):
    return "%d:%02d" % (minutes // 60, minutes % 60)


def iso(moment):
    return moment.strftime("%Y-%m-%dT%H:%M:%S") if moment else ""


def clock(moment):
    return moment.strftime("%H:%M") if moment else ""


def timesheet_day(emp, day, today):
    """One date of the timesheet, worked out from the shift and the recorded punches."""
    shift = [[dt.datetime.combine(day, dt.time.fromisoformat(t)) for t in pair] for pair in DATA["shifts"][emp["shift"]]]
    weekend = day.weekday() in DATA["weekendDays"]
    job_day = not weekend and day >= dt.date.fromisoformat(emp["hireDate"])
    todays = sorted((p for p in punches if p["employee"] == emp["id"] and p["time"].date() == day), key=lambda p: p["time"])
    worked = [[None, None], [None, None]]
    for p in todays:  # each punch belongs to the shift whose window it is nearer
        n = 0 if len(shift) == 1 or p["time"] < shift[0][1] + (shift[1][0] - shift[0][1]) / 2 else 1
        slot = worked[n]
        if p["type"] == "I" and slot[0] is None:
            slot[0] = p["time"]
        elif p["type"] == "O":
            slot[1] = p["time"]
    late, early, absent, forget, overtime, off_minutes = [0, 0], [0, 0], [False, False], [False, False], 0, 0
    for n, (start, end) in enumerate(shift):
        came, left = worked[n]
        if weekend:
            if came and left:
                off_minutes += int((left - came).total_seconds() // 60)
            continue
        if not job_day or day > today:
            continue
        absent[n] = came is None and left is None and day < today
        forget[n] = came is not None and left is None and day < today
        if came:
            late[n] = max(0, int((came - start).total_seconds() // 60))
        if left:
            early[n] = max(0, int((end - left).total_seconds() // 60))
            overtime += max(0, int((left - end).total_seconds() // 60))
    deduct = round((late[0] + late[1]) * DATA["deductPerLateMinute"], 2)
    duty = shift if job_day else [[None, None], [None, None]]
    duty = duty + [[None, None]] * (2 - len(duty))
    shift_minutes = [int((e - s).total_seconds() // 60) for s, e in shift] + [0]
    day_fields = {
        "jobDate": iso(dt.datetime.combine(day, dt.time())), "jobDate_Formater": day.strftime("%d/%m/%Y"),
        "shF_ID": 1, "satT_ID": 0, "isJobDay": job_day, "isWeekEnd": weekend, "isHoliday": False,
        "sh_IsSpicHolyday": False, "isVecation": False, "shF_NumbreShifts": len(shift),
        "def_DurationHours": hm(sum(shift_minutes)) if job_day else "",
        "act_DurationFullHours": hm(sum(int((o - i).total_seconds() // 60) for i, o in worked if i and o)),
        "jobDay_Start": iso(shift[0][0]), "jobDay_End": iso(shift[-1][1]),
        "shF1_TotalMinutes": shift_minutes[0], "shF2_TotalMinutes": shift_minutes[1],
        "shF_TotalMinutesShift": sum(shift_minutes), "deductValue": deduct, "deductPercentage": 0,
        "sh1_IsForget": forget[0], "sh2_IsForget": forget[1], "sh1_IsAbsent": absent[0], "sh2_IsAbsent": absent[1],
        "isAbsent": job_day and day < today and not todays,
        "sh1_Late_Min": late[0], "sh1_Early_Min": early[0], "sh2_Late_Min": late[1], "sh2_Early_Min": early[1],
        "overTime_Perment_Min": str(overtime), "overTime_Temp_Min": str(off_minutes),
        "overTime_Perment_Min_Ho": hm(overtime), "overTime_Temp_Min_Hor": hm(off_minutes),
        "overTime_Temp_Min_Off": str(off_minutes), "overTime_Temp_Min_HolyDay": "0", "overTime_Temp_Min_Vacation": "0",
        "overTime_Temp_Min_Off_Hor": hm(off_minutes), "overTime_Temp_Min_HolyDay_Hor": "0:00",
        "overTime_Temp_Min_Vacation_Hor": "0:00", "otPermanentMin": str(overtime),
        "shF1_IN_Ignore": 0, "shF1_Out_Ignore": 0, "shF2_IN_Ignore": 0, "shF2_Out_Ignore": 0,
        "deductsDetails": [], "requestsDetails": [],
    }
    day_fields["act_DurationCalculatedHours"] = day_fields["act_DurationFullHours"]
    for n, label in ((0, "1"), (1, "2")):
        day_fields["def_IN_%s" % label], day_fields["def_OUT_%s" % label] = iso(duty[n][0]), iso(duty[n][1])
        day_fields["def_IN_%s_Formater" % label], day_fields["def_OUT_%s_Formater" % label] = clock(duty[n][0]), clock(duty[n][1])
        for kind, moment in (("IN", worked[n][0]), ("Out", worked[n][1])):
            key = "act_%s_%s" % (kind, label)
            day_fields[key] = day_fields[key + "_Org"] = iso(moment)
            day_fields[key + "_Formater"] = day_fields[key + "_Org_Formater"] = clock(moment)
    return day_fields


def timesheet(emp, request):
    code = int(request.get("PC_Code") or 0)
    year, month = divmod(code, 100)
    if not 1 <= month <= 12:
        return answer(400, ["Unknown period"])
    today = dt.date.today()
    days = [timesheet_day(emp, dt.date(year, month, d), today) for d in range(1, calendar.monthrange(year, month)[1] + 1)]
    return answer(200, empID=emp["id"], empNameE=emp["nameE"], empNameA=emp["nameA"], emp_No=emp["no"], timesheet=days,
                  totalDeductValue=round(sum(d["deductValue"] for d in days), 2), totalRemissionValue=0.0,
                  totalPermentOT=hm(sum(int(d["overTime_Perment_Min"]) for d in days)),
                  totalTempOT=hm(sum(int(d["overTime_Temp_Min"]) for d in days)), totalExtraOT="0:00")


def showroom_info(showroom, emp, request):
    arabic = request.get("Lang") == "ar"
    now = dt.datetime.now()
    log = [{"punchDate": p["time"].strftime("%Y-%m-%d %H:%M:%S"), "jobDay": p["time"].strftime("%Y-%m-%d"),
            "punchTime": p["time"].strftime("%H:%M:%S"), "punchType": p["type"],
            "IsPosted": (now - p["time"]).total_seconds() >= 60}  # handed on to the portal after a minute
           for p in punches if p["employee"] == emp["id"] and p["showroom"] == showroom["id"] and p["time"].date() == now.date()]
    return answer(200, loc_ID=showroom["id"], locName_E=showroom["nameE"], locName_A=showroom["nameA"],
                  displayLocName=showroom["nameA"] if arabic else showroom["nameE"],
                  emp_AssignToLoc=showroom["id"] in emp["showrooms"],
                  emp_CanAccessWithoutBiometric="skipBiometricFrom" in emp, loc_IsClosed=showroom["closed"], logPunch=log)


def punch(showroom, emp, request):
    if showroom["closed"] or showroom["id"] not in emp["showrooms"] or request.get("PunchType") not in ("I", "O"):
        return answer(400, ["Punching is not allowed here"])
    moment = dt.datetime.now().replace(microsecond=0)
    punches.append({"employee": emp["id"], "showroom": showroom["id"], "time": moment, "type": request["PunchType"]})
    return answer(200, emp_No=emp["no"], punchDate=moment.strftime("%Y-%m-%d %H:%M:%S"), jobDay=moment.strftime("%Y-%m-%d"),
                  punchTime=moment.strftime("%H:%M:%S"), punchType=request["PunchType"])


PORTAL = {"/api/V2/GetEmpData": employee_data, "/api/V2/RegisterDevice": register_device,
          "/api/V2/GetAccountInfo": account_info, "/api/V2/GetEmpPeriods": periods, "/api/V2/GetEmpTimesheet": timesheet}
SHOWROOM = {"/api/V2/GetShowroomInfo": showroom_info, "/api/V2/punch": punch}


def handler_for(showroom):
    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
            with lock:
                status, body = self.route(request)
            payload = json.dumps(body, ensure_ascii=False).encode() if body is not None else b""
            self.send_response(status)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(payload)))
            self.end_headers()
            self.wfile.write(payload)

        def route(self, request):
            routes = SHOWROOM if showroom else PORTAL
            if showroom is None and self.path == "/api/V2/Login":
                return 200, login(request)
            if self.path not in routes:
                return 404, None
            emp = EMPLOYEES.get(tokens.get(self.headers.get("Authorization", "").removeprefix("Bearer ")))
            if emp is None:
                return 401, None
            if showroom and devices[emp["id"]] != request.get("DeviceId"):
                return 200, answer(904, ["This phone is not linked to your account"])
            return 200, routes[self.path](showroom, emp, request) if showroom else routes[self.path](emp, request)

    return Handler


def main():
    load_punches()
    servers = [ThreadingHTTPServer(("127.0.0.1", DATA["portalPort"]), handler_for(None))]
    servers += [ThreadingHTTPServer(("127.0.0.1", s["port"]), handler_for(s)) for s in DATA["showrooms"] if not s.get("down")]
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("portal on 127.0.0.1:%d, showrooms on %s" % (DATA["portalPort"], ", ".join(
        "%d%s" % (s["port"], " (down)" if s.get("down") else "") for s in DATA["showrooms"])), flush=True)
    servers[0].serve_forever()


if __name__ == "__main__":
    main()
